/*
 * Abstract data-binding holder for the blind-box fragment layout. It exposes seven of the layout's
 * views as final fields, which the constructor fills once from views that a subclass has already
 * found. The first three constructor arguments pass the binding component, the root view and the
 * local field count up to ViewDataBinding.
 */
package com.lorleza.blindbox.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleza.base.view.CountDownView;

public abstract class FragmentBlindboxBinding extends ViewDataBinding {

    @NonNull
    
    public final CountDownView countDownView;

    @NonNull
    
    public final RelativeLayout bottomBgLayout;

    @NonNull
    
    public final RelativeLayout middleBgLayout;

    @NonNull
    
    public final LinearLayout topBgLayout;

    @NonNull
    
    public final RecyclerView blindBoxList;

    @NonNull
    
    public final TextView rmbText;

    @NonNull
    
    public final TextView totalGoldCoinsText;

    /**
     * Parameters of the same type, such as the two RelativeLayout ones or the three TextView ones,
     * are told apart only by their position. The order a caller uses must therefore match this
     * signature exactly.
     */
    public FragmentBlindboxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnBottomTip, CountDownView countDownView, RelativeLayout bottomBgLayout
        , RelativeLayout middleBgLayout, LinearLayout topBgLayout, RecyclerView blindBoxList
        , TextView rmbText, TextView totalGoldCoinsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countDownView = countDownView;
        this.bottomBgLayout = bottomBgLayout;
        this.middleBgLayout = middleBgLayout;
        this.topBgLayout = topBgLayout;
        this.blindBoxList = blindBoxList;
        this.rmbText = rmbText;
        this.totalGoldCoinsText = totalGoldCoinsText;
    }

}
