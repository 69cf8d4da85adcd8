/*
 * Binds fragment_home. mapBindings walks the inflated tree and places the root in slot 0 and each
 * view with an id listed in sViewsWithIds in its slot, 15 slots in all. The second constructor
 * then passes those slots to FragmentHomeBinding in field order. The layout has no variables or
 * expressions, so a binding pass only clears the dirty flags.
 */
package com.lorleza.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorleza.jibubao.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each id maps to its slot number; for example, R.id.award_list goes to slot 14, which the
   * constructor passes as awardList.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.sport_view, 1);
    sViewsWithIds.put(R.id.bubble1, 2);
    sViewsWithIds.put(R.id.bubble2, 3);
    sViewsWithIds.put(R.id.bubble3, 4);
    sViewsWithIds.put(R.id.bubble4, 5);
    sViewsWithIds.put(R.id.sign_day_text, 6);
    sViewsWithIds.put(R.id.cash_layout, 7);
    sViewsWithIds.put(R.id.gold_coin_text, 8);
    sViewsWithIds.put(R.id.coin_info_text, 9);
    sViewsWithIds.put(R.id.withdraw_button, 10);
    sViewsWithIds.put(R.id.cash_out, 11);
    sViewsWithIds.put(R.id.turntable, 12);
    sViewsWithIds.put(R.id.daily_task_list, 13);
    sViewsWithIds.put(R.id.award_list, 14);
  }

  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 15 slots: the root plus the views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local observable fields, so onFieldChange is never needed to trigger a rebind.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[13]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[6]
        , (com.lorleza.base.view.SportView) bindings[1]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.TextView) bindings[10]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root's layout tag is cleared once the mapper has used it, and setRootTag then attaches
    // this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single "everything dirty" bit. requestRebind schedules executeBindings, and
        // that call clears the flag.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no expressions to evaluate, so a binding pass only resets the flags;
      // hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, a change notification never marks the binding dirty.
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
