/*
 * Declares the binding for the game fragment layout and exposes its single GameView.
 * FragmentCmGameBindingImpl takes that view from the inflated layout and passes it to this
 * constructor.
 */
package com.lorleza.jibubao.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.cmcm.cmgame.GameView;

public abstract class FragmentCmGameBinding extends ViewDataBinding {
  @NonNull
  public final GameView gameView;

  public FragmentCmGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GameView gameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameView = gameView;
  }
}
