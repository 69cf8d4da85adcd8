/*
 * Finds the home page's views once from the inflated root and hands them, cast to their classes,
 * to the abstract binding's fields. The two-argument constructor walks the tree through
 * mapBindings using the id-to-slot table. The three-argument constructor then reads that slot
 * array, in which the root sits in slot 0. The layout binds no variables or observable fields, so
 * dirty tracking is a single flag: construction and invalidateAll set it, and executeBindings
 * clears it without writing to any view.
 */
package com.lorleza.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorleza.jibubao.R;

public class FragmentHomeMarket1BindingImpl extends FragmentHomeMarket1Binding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each id maps to a slot in the array that mapBindings fills. These slot numbers must match
    // the indexes the constructor reads, and slot 0 is kept for the root.
    sViewsWithIds.put(R.id.sport_view, 1);
    sViewsWithIds.put(R.id.bubble1_view, 2);
    sViewsWithIds.put(R.id.bubble2_view, 3);
    sViewsWithIds.put(R.id.bubble3_view, 4);
    sViewsWithIds.put(R.id.bubble4_view, 5);
    sViewsWithIds.put(R.id.step_count_text, 6);
    sViewsWithIds.put(R.id.step_info_text, 7);
    sViewsWithIds.put(R.id.step_title_text, 8);
    sViewsWithIds.put(R.id.step_subtitle_text, 9);
    sViewsWithIds.put(R.id.laps_text, 10);
    sViewsWithIds.put(R.id.sign_days_text, 11);
    sViewsWithIds.put(R.id.gold_coins_text, 12);
    sViewsWithIds.put(R.id.gold_cash_text, 13);
    sViewsWithIds.put(R.id.cash_out_container, 14);
    sViewsWithIds.put(R.id.cash_out_text, 15);
    sViewsWithIds.put(R.id.cash_out_view, 16);
    sViewsWithIds.put(R.id.wide_card_view, 17);
    sViewsWithIds.put(R.id.half_width_container, 18);
    sViewsWithIds.put(R.id.half_width_view, 19);
    sViewsWithIds.put(R.id.reward_task_view, 20);
  }

  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public FragmentHomeMarket1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 21 slots: the root plus the views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  public FragmentHomeMarket1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's alphabetical parameter order, so the slot numbers jump around.
    // For example, sportView takes slot 1, bubble1View takes slot 2, and stepSubtitleText takes
    // slot 9 before stepTitleText takes slot 8, matching step_subtitle_text at 9 and
    // step_title_text at 8 in the table. If the view under an id is of another class, the cast
    // throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.TextView) bindings[11]
        , (com.lorleza.base.view.SportView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[17]
        );
    // Field initializers, including mDirtyFlags, run after super returns and before this line. So
    // invalidateAll below replaces the all-ones start value with 1, and construction ends with a
    // rebind pending.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
