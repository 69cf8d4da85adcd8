/*
 * Gives code that uses the home page layout typed references to its views, so views are read as
 * fields instead of being looked up by id. Each field is final and set once by the constructor. A
 * concrete subclass calls that constructor with views it has already found in the inflated tree
 * and cast. The class adds no behaviour of its own; the root view and rebinding come from
 * ViewDataBinding and the subclass.
 */
package com.lorleza.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorleza.base.view.SportView;

/**
 * Binding for the phone-credit home page: step gauge and texts, mini-game bubbles, coin texts and
 * the cards below them.
 */
public abstract class FragmentHomeMarket1Binding extends ViewDataBinding {
  @NonNull
  public final TextView bubble1View;

  @NonNull
  public final TextView bubble2View;

  @NonNull
  public final TextView bubble3View;

  @NonNull
  public final TextView bubble4View;

  @NonNull
  public final LinearLayout cashOutContainer;

  @NonNull
  public final TextView cashOutText;

  @NonNull
  public final ImageView cashOutView;

  @NonNull
  public final TextView goldCashText;

  @NonNull
  public final TextView goldCoinsText;

  @NonNull
  public final LinearLayout halfWidthContainer;

  @NonNull
  public final ImageView halfWidthView;

  @NonNull
  public final TextView lapsText;

  @NonNull
  public final ImageView rewardTaskView;

  @NonNull
  public final TextView signDaysText;

  /**
   * This is the only field whose type comes from the base module rather than the Android
   * framework. If a layout change swaps this view's class, this field and the cast that fills it
   * must change together.
   */
  @NonNull
  public final SportView sportView;

  @NonNull
  public final TextView stepCountText;

  @NonNull
  public final TextView stepInfoText;

  @NonNull
  public final TextView stepSubtitleText;

  @NonNull
  public final TextView stepTitleText;

  @NonNull
  public final ImageView wideCardView;

  /**
   * Parameters come in the alphabetical order of the field names, not in layout order, so callers
   * must match each argument by name. Many adjacent parameters share the type TextView, so a
   * swapped pair still compiles but binds the wrong views.
   */
  public FragmentHomeMarket1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bubble1View,
      TextView bubble2View,
      TextView bubble3View,
      TextView bubble4View,
      LinearLayout cashOutContainer,
      TextView cashOutText,
      ImageView cashOutView,
      TextView goldCashText,
      TextView goldCoinsText,
      LinearLayout halfWidthContainer,
      ImageView halfWidthView,
      TextView lapsText,
      ImageView rewardTaskView,
      TextView signDaysText,
      SportView sportView,
      TextView stepCountText,
      TextView stepInfoText,
      TextView stepSubtitleText,
      TextView stepTitleText,
      ImageView wideCardView) {
    // The base class is set up first. The assignments below copy each reference as given, with no
    // null check, so the NonNull marks rely on the caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.bubble1View = bubble1View;
    this.bubble2View = bubble2View;
    this.bubble3View = bubble3View;
    this.bubble4View = bubble4View;
    this.cashOutContainer = cashOutContainer;
    this.cashOutText = cashOutText;
    this.cashOutView = cashOutView;
    this.goldCashText = goldCashText;
    this.goldCoinsText = goldCoinsText;
    this.halfWidthContainer = halfWidthContainer;
    this.halfWidthView = halfWidthView;
    this.lapsText = lapsText;
    this.rewardTaskView = rewardTaskView;
    this.signDaysText = signDaysText;
    this.sportView = sportView;
    this.stepCountText = stepCountText;
    this.stepInfoText = stepInfoText;
    this.stepSubtitleText = stepSubtitleText;
    this.stepTitleText = stepTitleText;
    this.wideCardView = wideCardView;
  }
}
