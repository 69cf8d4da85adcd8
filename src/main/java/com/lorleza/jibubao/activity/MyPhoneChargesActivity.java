/*
 * Runs a phone-credit exchange screen. It reads a cash balance and a getCashed flag from the
 * Intent, shows the balance, and offers four amounts through a SingleSelectorGroup that allows one
 * selection. Choosing an amount sets selectedAmount. The exchange button requires a positive
 * amount and then opens PhoneChargesExchangeDialog, whose submit callback toasts the entered
 * number and dismisses the dialog. The same listener supplies tip text for each amount key from
 * the balance and the flag. Any UpdateGoldCoinAcount event closes the screen.
 */
package com.lorleza.jibubao.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorleza.base.BaseActivity;
import com.lorleza.base.bean.UpdateGoldCoinAcount;
import com.lorleza.base.view.SingleSelector;
import com.lorleza.jibubao.R;
import com.lorleza.jibubao.view.CustomRadioButton;
import com.lorleza.jibubao.view.MyRadioGroup;
import com.lorleza.network.ad.dialog.PhoneChargesExchangeDialog;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdPlacement;
import unnamed.ClickTracker;
import unnamed.EventBusUtils;
import unnamed.PageTracker;
import unnamed.StatusBarUtils;
import unnamed.SingleSelectorGroup;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastHelper;

/**
 * 手机话费兑换
 */
public class MyPhoneChargesActivity extends BaseActivity implements MyRadioGroup.CheckedChangeListener {

    private ImageView backButton;
    private TextView cashText;
    private MyRadioGroup operatorGroup;
    private Button getCashButton;
    private SingleSelectorGroup selectorGroup;
    private SingleSelector selectedSelector;
    private SingleSelector select30Selector;
    private SingleSelector select50Selector;
    private SingleSelector select100Selector;
    private SingleSelector select200Selector;

    /**
     * Without an Intent these keep their defaults: false, 0 and 0.
     */
    private boolean getCashed;
    private double cashBalance;
    private double selectedAmount;

    @Override
    public void setTransparentStatusBar() {
        StatusBarUtils.setStatusBarColor(MyPhoneChargesActivity.this, Color.WHITE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        setContentView(R.layout.activity_my_phone_charges);

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is missing, so every amount key above 0 gets an
            // insufficient-balance tip.
            cashBalance = intent.getDoubleExtra("cash", 0);
            getCashed = intent.getBooleanExtra("getCashed", false);
            intent.getStringExtra("open_id");
        }
        setupViews();

        PageTracker.trackPage(AdPlacement.myPhoneCharges);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * 接收金币余额更新 Event 后关闭页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJumpFragment(UpdateGoldCoinAcount updateGoldCoinAcount) {
        // Any non-null event finishes the activity. Its contents are not read.
        if (updateGoldCoinAcount != null) {
            finish();
        }
    }

    private void setupViews() {
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(AdPlacement.backButton);
                finish();
            }
        });

        cashText = findViewById(R.id.tv_cash);

        // String.valueOf on a double always includes a decimal part, so a balance of 30 shows as
        // "30.0".
        cashText.setText(String.valueOf(cashBalance));

        operatorGroup = findViewById(R.id.rg_operators_group);
        operatorGroup.setOnCheckedChangeListener(this);
        CustomRadioButton yidongButton = findViewById(R.id.crb_yidong);
        CustomRadioButton liantongButton = findViewById(R.id.crb_liantong);
        CustomRadioButton dianxinButton = findViewById(R.id.crb_dianxin);

        getCashButton = findViewById(R.id.btn_get_cash);
        getCashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedAmount stays 0 until a selector reports a selection, so this toast
                // appears on any press made before an amount is chosen.
                if (selectedAmount <= 0) {
                    ToastHelper.show("请选择兑换金额");
                } else {
                    // A new dialog is made on each press. The variable is final so that the
                    // anonymous listener can dismiss it.
                    final PhoneChargesExchangeDialog dialog = new PhoneChargesExchangeDialog();
                    dialog.setListener(new PhoneChargesExchangeDialog.ExchangeListener() {
                        @Override
                        public void onPhoneSubmit(String phone) {
                            ToastHelper.show("手机号：" + phone);
                            dialog.dismiss();
                        }
                    });
                    dialog.show(MyPhoneChargesActivity.this.getSupportFragmentManager(), "phoneCharges");
                }
            }
        });

        // init select
        selectorGroup = new SingleSelectorGroup();
        // With a limit of 1, the four amount selectors act as one single-choice group.
        selectorGroup.setSelectionLimit(1);
        selectorGroup.setSelectorListener(new PriceSelectorListener());

        select30Selector = findViewById(R.id.as_30);
        // All four selectors join under the same group name, which the limit of one selection
        // relies on.
        select30Selector.bindToGroup("single", selectorGroup);
        select50Selector = findViewById(R.id.as_50);
        select50Selector.bindToGroup("single", selectorGroup);
        select100Selector = findViewById(R.id.as_100);
        select100Selector.bindToGroup("single", selectorGroup);

        select200Selector = findViewById(R.id.as_200);
        select200Selector.bindToGroup("single", selectorGroup);
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {

        switch (checkedId) {
            case R.id.crb_yidong:

                break;

            case R.id.crb_liantong:

                break;

            case R.id.crb_dianxin:

                break;
        }
    }

    private class PriceSelectorListener implements SingleSelectorGroup.SelectorListener {

        @Override
        public void onSelected(String key, String tag, boolean isSelected) {
            selectedSelector = selectorGroup.getSelector(key);
            // The selector's tag must be a numeric string. Otherwise parseDouble throws
            // NumberFormatException.
            selectedAmount = Double.parseDouble(selectedSelector.getSelectorTag());
        }

        @Override
        public String getTipText(String key) {
            // The new-user text takes precedence. With getCashed true, key "30" gets it whatever
            // the balance. Otherwise, with a balance of 40, key "50" gets the insufficient-50
            // text, while "30" returns "". A key above the balance but not 30, 50, 100 or 200 also
            // returns "".
            if (getCashed && Double.parseDouble(key) == 30) {
                return "新用户专享哦";
            } else if (Double.parseDouble(key) > cashBalance) {
                if (Double.parseDouble(key) == 30) {
                    return "现金余额不足30";
                } else if (Double.parseDouble(key) == 50) {
                    return "现金余额不足50";
                } else if (Double.parseDouble(key) == 100) {
                    return "现金余额不足100";
                } else if (Double.parseDouble(key) == 200) {
                    return "现金余额不足200";
                } else {
                    return "";
                }
            } else {
                return "";
            }
        }
    }
}
