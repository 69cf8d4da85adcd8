/*
 * Exposes the views of the personal tab layout as public final fields, so callers reach them
 * without id lookups. A concrete subclass locates each view in the inflated tree, casts it and
 * passes it to the constructor, which stores each reference once. Nothing here reads or writes
 * view content; the root view and rebinding come from ViewDataBinding.
 */
package com.lorleza.jibubao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the personal tab: header, balances, step count, ad banner and the entries below.
 */
public abstract class FragmentPersonalBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView blindBoxIcon;

  @NonNull
  public final TextView cashButton;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final TextView cashTitleText;

  @NonNull
  public final TextView customerServiceEntry;

  @NonNull
  public final TextView exchangeButton;

  @NonNull
  public final TextView gameEntryLabel;

  @NonNull
  public final TextView goldCoinText;

  @NonNull
  public final ImageView headerBackground;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout marketEntry;

  @NonNull
  public final ImageView miniGameIcon;

  @NonNull
  public final TextView rateAppEntry;

  @NonNull
  public final ImageView settingButton;

  /**
   * This field is declared as a plain View rather than a widget type, so without a cast callers
   * get only View methods on it.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView stepCountText;

  @NonNull
  public final TextView stepToolEntry;

  @NonNull
  public final TextView stepUnitText;

  @NonNull
  public final TextView tabOneEntry;

  @NonNull
  public final TextView userNameText;

  /**
   * Parameters are in alphabetical order by field name, which is also the order the fields are
   * declared in. The subclass must pass views in exactly this order, because many adjacent
   * parameters share the type TextView and a swap would still compile.
   */
  public FragmentPersonalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adImage,
      ImageView avatarImage,
      ImageView blindBoxIcon,
      TextView cashButton,
      TextView cashText,
      TextView cashTitleText,
      TextView customerServiceEntry,
      TextView exchangeButton,
      TextView gameEntryLabel,
      TextView goldCoinText,
      ImageView headerBackground,
      RelativeLayout headerLayout,
      LinearLayout marketEntry,
      ImageView miniGameIcon,
      TextView rateAppEntry,
      ImageView settingButton,
      View statusBarView,
      TextView stepCountText,
      TextView stepToolEntry,
      TextView stepUnitText,
      TextView tabOneEntry,
      TextView userNameText) {
    // Base-class setup comes before the assignments. Each assignment copies the given reference
    // without a null check, so the NonNull marks depend on the caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.adImage = adImage;
    this.avatarImage = avatarImage;
    this.blindBoxIcon = blindBoxIcon;
    this.cashButton = cashButton;
    this.cashText = cashText;
    this.cashTitleText = cashTitleText;
    this.customerServiceEntry = customerServiceEntry;
    this.exchangeButton = exchangeButton;
    this.gameEntryLabel = gameEntryLabel;
    this.goldCoinText = goldCoinText;
    this.headerBackground = headerBackground;
    this.headerLayout = headerLayout;
    this.marketEntry = marketEntry;
    this.miniGameIcon = miniGameIcon;
    this.rateAppEntry = rateAppEntry;
    this.settingButton = settingButton;
    this.statusBarView = statusBarView;
    this.stepCountText = stepCountText;
    this.stepToolEntry = stepToolEntry;
    this.stepUnitText = stepUnitText;
    this.tabOneEntry = tabOneEntry;
    this.userNameText = userNameText;
  }
}
