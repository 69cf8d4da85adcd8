/*
 * Binds the drink-water fragment layout, a RelativeLayout root with eleven views that have ids and
 * no data variables. The static table gives each id a slot, and mapBindings fills a twelve-entry
 * array from the inflated tree. The constructor passes those entries to the superclass in its
 * parameter order rather than slot order, then marks the binding dirty. executeBindings has no
 * expressions and only clears the flag.
 */
package com.lorleza.jibubao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorleza.jibubao.R;

public class FragmentDrinkWaterBindingImpl extends FragmentDrinkWaterBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slots follow the order of this table starting from 1, because slot 0 is kept for the root.
    sViewsWithIds.put(R.id.rl_top, 1);
    sViewsWithIds.put(R.id.statusbarutil_fake_status_bar_view, 2);
    sViewsWithIds.put(R.id.rl_title, 3);
    sViewsWithIds.put(R.id.iv_back, 4);
    sViewsWithIds.put(R.id.tv_title, 5);
    sViewsWithIds.put(R.id.rl_cups, 6);
    sViewsWithIds.put(R.id.iv_minus, 7);
    sViewsWithIds.put(R.id.tv_cups, 8);
    sViewsWithIds.put(R.id.iv_plus, 9);
    sViewsWithIds.put(R.id.tv_eight_cup_tips, 10);
    sViewsWithIds.put(R.id.rv_drink_water, 11);
  }

  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public FragmentDrinkWaterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 slots: the root plus the eleven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  public FragmentDrinkWaterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Entries are reordered to match the superclass parameter list. For example, rl_top sits in
    // slot 1 but is the sixth argument, rlTop, while iv_back from slot 4 comes first.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        );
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
    // The layout has no variables, so any id reports true and nothing is stored.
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
