/*
 * Locates the personal tab's 22 bound views under the root in one pass and passes them to the
 * abstract binding. mapBindings walks the inflated tree, putting each view whose id appears in
 * sViewsWithIds at that id's slot and the root at slot 0. The second constructor then casts the
 * slots into the parent's fields. The layout binds no variables, so the dirty flag only marks a
 * pending rebind, which executeBindings clears without touching any view.
 */
package com.lorleza.jibubao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lorleza.jibubao.R;

public class FragmentPersonalBindingImpl extends FragmentPersonalBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.header_background, 1);
    sViewsWithIds.put(R.id.status_bar_view, 2);
    sViewsWithIds.put(R.id.header_layout, 3);
    sViewsWithIds.put(R.id.avatar_image, 4);
    sViewsWithIds.put(R.id.user_name_text, 5);
    sViewsWithIds.put(R.id.setting_button, 6);
    sViewsWithIds.put(R.id.gold_coin_text, 7);
    sViewsWithIds.put(R.id.exchange_button, 8);
    sViewsWithIds.put(R.id.cash_title_text, 9);
    sViewsWithIds.put(R.id.cash_text, 10);
    sViewsWithIds.put(R.id.cash_button, 11);
    sViewsWithIds.put(R.id.step_count_text, 12);
    sViewsWithIds.put(R.id.step_unit_text, 13);
    sViewsWithIds.put(R.id.ad_image, 14);
    sViewsWithIds.put(R.id.tab_one_entry, 15);
    sViewsWithIds.put(R.id.market_entry, 16);
    sViewsWithIds.put(R.id.blind_box_icon, 17);
    sViewsWithIds.put(R.id.mini_game_icon, 18);
    sViewsWithIds.put(R.id.game_entry_label, 19);
    sViewsWithIds.put(R.id.step_tool_entry, 20);
    sViewsWithIds.put(R.id.customer_service_entry, 21);
    sViewsWithIds.put(R.id.rate_app_entry, 22);
  }

  // views
  @NonNull
  public final android.widget.RelativeLayout mboundView0;

  public FragmentPersonalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 slots: the root plus the views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  public FragmentPersonalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's parameters are alphabetical, so slots are read out of order: adImage takes slot
    // 14, avatarImage slot 4 and headerBackground slot 1, each matching its id in the table.
    // Adding a view means adding a table entry, raising the slot count of 23 and placing the cast
    // at the matching parameter.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[14]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.ImageView) bindings[18]
        , (android.widget.TextView) bindings[22]
        , (android.widget.ImageView) bindings[6]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[15]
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
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also use under
        // the same lock. Setting 1 marks a full rebind as pending before requestRebind asks for
        // one.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // This returns true from construction until the next executeBindings, because only that method
    // sets the flag back to 0.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so every id is accepted and nothing is stored. The result
    // is true for any id and any value, null included.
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
