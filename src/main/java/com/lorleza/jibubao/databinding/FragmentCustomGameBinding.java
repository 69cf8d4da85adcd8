/*
 * Declares the binding for the custom game fragment layout and exposes its RelativeLayout game
 * area and its RecyclerView game list. FragmentCustomGameBindingImpl supplies both views in that
 * order.
 */
package com.lorleza.jibubao.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentCustomGameBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlGameLayout;

  @NonNull
  public final RecyclerView rvGameList;

  public FragmentCustomGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlGameLayout, RecyclerView rvGameList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlGameLayout = rlGameLayout;
    this.rvGameList = rvGameList;
  }
}
