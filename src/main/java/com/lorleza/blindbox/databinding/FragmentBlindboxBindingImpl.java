/*
 * Concrete binding for the blind-box fragment layout. At construction it finds the layout's views
 * by id and places them into a nine-slot array. It then hands them to the base class by slot index
 * and marks itself for one rebind. The layout declares no variables or observable fields, so the
 * dirty-flag cycle of invalidateAll, hasPendingBindings and executeBindings only sets and clears
 * mDirtyFlags.
 */
package com.lorleza.blindbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleza.base.view.CountDownView;
import com.lorleza.jibubao.R;

public class FragmentBlindboxBindingImpl extends FragmentBlindboxBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top_bg, 1);
        sViewsWithIds.put(R.id.cdv, 2);
        sViewsWithIds.put(R.id.rl_middle_bg, 3);
        sViewsWithIds.put(R.id.rv_blind_box, 4);
        sViewsWithIds.put(R.id.rl_bottom_bg, 5);
        sViewsWithIds.put(R.id.btn_bottom_tip, 6);
        sViewsWithIds.put(R.id.tv_total_gold_coins, 7);
        sViewsWithIds.put(R.id.tv_rmb, 8);
    }
    @NonNull
    public final RelativeLayout mboundView0;

    public FragmentBlindboxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast index must match the slot assigned to that id above. For example, slot 2 holds the
     * view with id cdv, which becomes countDownView.
     */
    public FragmentBlindboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0
                , (TextView) bindings[6]
                , (CountDownView) bindings[2]
                , (RelativeLayout) bindings[5]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[1]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 under the lock makes hasPendingBindings report true until
                // executeBindings resets it to 0.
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
        // Reports the variable as set for any id or value, and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with all bits set. The constructor's call to invalidateAll then narrows it to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
