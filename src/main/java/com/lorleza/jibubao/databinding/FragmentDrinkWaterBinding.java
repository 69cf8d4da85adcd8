/*
 * Declares the binding for the drink-water fragment layout: the cup counter with its minus and
 * plus buttons, the cup text and tip, the top area, the fake status bar view and the list. The
 * constructor receives eleven views but keeps only eight of them as fields.
 */
package com.lorleza.jibubao.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentDrinkWaterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMinus;
  @NonNull
  public final ImageView ivPlus;
  @NonNull
  public final RelativeLayout rlCups;
  @NonNull
  public final RelativeLayout rlTop;
  @NonNull
  public final RecyclerView rvDrinkWater;
  @NonNull
  public final View statusbarutilFakeStatusBarView;
  @NonNull
  public final TextView tvCups;
  @NonNull
  public final TextView tvEightCupTips;

  /**
   * ivBack, rlTitle and tvTitle arrive in argument order with the others but are not stored, so
   * callers can reach only the eight fields above.
   */
  public FragmentDrinkWaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivMinus, ImageView ivPlus, RelativeLayout rlCups, RelativeLayout rlTitle,
      RelativeLayout rlTop, RecyclerView rvDrinkWater, View statusbarutilFakeStatusBarView, TextView tvCups,
      TextView tvEightCupTips, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMinus = ivMinus;
    this.ivPlus = ivPlus;
    this.rlCups = rlCups;
    this.rlTop = rlTop;
    this.rvDrinkWater = rvDrinkWater;
    this.statusbarutilFakeStatusBarView = statusbarutilFakeStatusBarView;
    this.tvCups = tvCups;
    this.tvEightCupTips = tvEightCupTips;
  }
}
