package com.lorleza.jibubao.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the market personal page. The layout binds no view but its root.
 */
public abstract class FragmentPersonalMarketBinding extends ViewDataBinding {
  public FragmentPersonalMarketBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
