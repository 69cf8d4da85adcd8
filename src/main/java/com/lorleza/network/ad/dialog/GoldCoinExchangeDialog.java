/*
 * Full-screen dialog offering to exchange gold coins. newInstance stores a position type and a
 * coin total as arguments, onCreate reads the total back, and initViews computes the exchangeable
 * amount and the remainder for the prompt. The exchange button only notifies the optional
 * ExchangeListener and leaves the dialog open. Each destruction records a click event for this
 * dialog's placement.
 */
package com.lorleza.network.ad.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.R;
import unnamed.ClickTracker;
import unnamed.AppState;
import unnamed.AdPlacement;
import unnamed.MathUtils;

/**
 * Asks whether to exchange gold coins. The wording depends on AppState.userType.
 */
public class GoldCoinExchangeDialog extends BaseAdDialog {

    public View rootView;
    public TextView exchangeText;
    public ExchangeListener exchangeListener;
    /**
     * Coin total from the arguments; 0 when none were set.
     */
    public int totalGoldCoins;

    public static ExchangeListener getExchangeListener(GoldCoinExchangeDialog dialog) {
        return dialog.exchangeListener;
    }

    public final void initViews() {
        exchangeText = rootView.findViewById(R.id.tv_exchange_text);

        // Only whole thousands count, because divide's result is cast to int before the multiply
        // by 0.1. If the quotient is 12.345 for 12345 coins, 12 is kept and the remainder string
        // below is 345. The cast truncates toward zero and % keeps the sign, so -1500 keeps -1 and
        // leaves -500.
        double amount = MathUtils.multiply((int) MathUtils.divide(totalGoldCoins, 1000.0), 0.1);
        String remainderGoldCoins = (totalGoldCoins % 1000) + "";

        // 1：兑换现金，2：兑换话费
        if (AppState.userType == 1) {
            // Any userType other than 1 or 2 leaves the layout's default text.
            exchangeText.setText("当前" + totalGoldCoins + "金币可兑换现金" + amount + "元剩余" + remainderGoldCoins + "金币，是否兑换？");
        } else if (AppState.userType == 2) {
            exchangeText.setText("当前" + totalGoldCoins + "金币可兑换话费" + amount + "元剩余" + remainderGoldCoins + "金币，是否兑换？");
        }
        // The button does not dismiss; closing after an exchange is left to the listener or the
        // caller.
        rootView.findViewById(R.id.btn_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getExchangeListener(GoldCoinExchangeDialog.this) != null) {
                    getExchangeListener(GoldCoinExchangeDialog.this).onExchangeClick();
                }

            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            int from = getArguments().getInt("positionType");
            totalGoldCoins = getArguments().getInt("totalGoldCoins");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(layoutParams);
        rootView = inflater.inflate(R.layout.dialog_gold_coin_exchange, container, false);
        initViews();
        getDialog().setCanceledOnTouchOutside(true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every destruction, including recreation, not only when the user leaves.
        ClickTracker.track(AdPlacement.GOLD_COIN_EXCHANGE_DIALOG);

    }

    /**
     * Both values go into arguments so they survive recreation.
     */
    public static GoldCoinExchangeDialog newInstance(int from, int totalGoldCoins) {
        GoldCoinExchangeDialog dialog = new GoldCoinExchangeDialog();
        Bundle args = new Bundle();
        args.putInt("positionType", from);
        args.putInt("totalGoldCoins", totalGoldCoins);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Optional; the button checks for null before calling it.
     */
    public void setExchangeListener(ExchangeListener exchangeListener) {
        this.exchangeListener = exchangeListener;
    }


    public interface ExchangeListener {
        void onExchangeClick();
    }
}
