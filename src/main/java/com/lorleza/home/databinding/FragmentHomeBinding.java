/*
 * Abstract binding for fragment_home. It exposes each view with an id as a final field and
 * declares no binding variables. FragmentHomeBindingImpl finds the views in the inflated tree and
 * passes them to the constructor in the same order as the fields. Pages reach these views through
 * BaseFragment.binding.
 */
package com.lorleza.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleza.base.view.SportView;

/**
 * Binding for the cash-user home page: step gauge, coin bubbles, coin and sign-in texts, turntable
 * banner and the task lists.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Field names follow the layout ids in camel case, for example R.id.award_list becomes awardList
   * and R.id.sport_view becomes sportView.
   */
  @NonNull
  public final RecyclerView awardList;

  @NonNull
  public final TextView bubble1;

  @NonNull
  public final TextView bubble2;

  @NonNull
  public final TextView bubble3;

  @NonNull
  public final TextView bubble4;

  @NonNull
  public final LinearLayout cashLayout;

  @NonNull
  public final TextView cashOut;

  @NonNull
  public final TextView coinInfoText;

  @NonNull
  public final RecyclerView dailyTaskList;

  @NonNull
  public final TextView goldCoinText;

  @NonNull
  public final TextView signDayText;

  @NonNull
  public final SportView sportView;

  @NonNull
  public final ImageView turntable;

  @NonNull
  public final TextView withdrawButton;

  /**
   * _localFieldCount is the number of observable fields the binding watches, and
   * FragmentHomeBindingImpl passes 0. The view arguments follow the field order: alphabetical by
   * field name, not the order of the layout.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView awardList,
      TextView bubble1,
      TextView bubble2,
      TextView bubble3,
      TextView bubble4,
      LinearLayout cashLayout,
      TextView cashOut,
      TextView coinInfoText,
      RecyclerView dailyTaskList,
      TextView goldCoinText,
      TextView signDayText,
      SportView sportView,
      ImageView turntable,
      TextView withdrawButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.awardList = awardList;
    this.bubble1 = bubble1;
    this.bubble2 = bubble2;
    this.bubble3 = bubble3;
    this.bubble4 = bubble4;
    this.cashLayout = cashLayout;
    this.cashOut = cashOut;
    this.coinInfoText = coinInfoText;
    this.dailyTaskList = dailyTaskList;
    this.goldCoinText = goldCoinText;
    this.signDayText = signDayText;
    this.sportView = sportView;
    this.turntable = turntable;
    this.withdrawButton = withdrawButton;
  }
}
