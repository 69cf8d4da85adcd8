/*
 * Lets the user pick a withdrawal amount from four selectors and, after a real-name prompt, passes
 * that amount and the account's open id on to BindWXActivity. Starting values arrive as intent
 * extras. The selector group's listener writes the chosen amount into balance and supplies tip
 * text for each amount, and the withdraw button uses balance as its gate. The activity stays
 * registered on EventBus from onCreate to onDestroy, and any UpdateGoldCoinAcount event closes it.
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
import com.lorleza.network.ad.dialog.RealNameTipDialog;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdPlacement;
import unnamed.ClickTracker;
import unnamed.EventBusUtils;
import unnamed.PageTracker;
import unnamed.SingleSelectorGroup;
import unnamed.StatusBarUtils;
import org.greenrobot.eventbus.Subscribe;

public class GetCashActivity extends BaseActivity {

    public ImageView backButton;
    public TextView cashText;
    public Button getCashButton;

    public double balance;

    public SingleSelectorGroup selectorManager;
    public SingleSelector selector3, selector30, selector50, selector100;
    public SingleSelector selectedSelector;

    public double cash;

    public boolean getCashed;
    public String openId;

    @Override
    public void setTransparentStatusBar() {
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtils.register(this);
        setContentView(R.layout.activity_get_cash);

        // Missing extras fall back to 0 for cash, false for getCashed and null for openId; cash is
        // both shown as text and used as the limit in the tip text.
        Intent intent = getIntent();
        if (intent != null) {
            cash = intent.getDoubleExtra("cash", 0d);
            getCashed = intent.getBooleanExtra("getCashed", false);
            openId = intent.getStringExtra("open_id");
        }

        initViews();

        PageTracker.trackPage(AdPlacement.CASH_PAGE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJumpFragment(UpdateGoldCoinAcount event) {//运行在主线程
        // The event's contents are not read; any non-null instance finishes the page.
        if (event != null) {
            finish();
        }
    }

    public final void initViews() {
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(AdPlacement.BACK_BUTTON);
                finish();
            }
        });

        cashText = findViewById(R.id.tv_cash);
        cashText.setText(String.valueOf(cash));

        getCashButton = findViewById(R.id.btn_get_cash);
        getCashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // balance stays 0 until a selector is chosen, so the button does nothing before a
                // pick; the amount forwarded below is the selected one, not the cash extra.
                if (balance <= 0) {
                    return;
                }

                final RealNameTipDialog dialog = new RealNameTipDialog();
                dialog.setListener(new RealNameTipDialog.RealNameListener() {
                    @Override
                    public void onInputRealName() {
                        Intent intent = new Intent(GetCashActivity.this, BindWXActivity.class);
                        intent.putExtra("cash", balance);
                        intent.putExtra("open_id", openId);

                        GetCashActivity.this.startActivity(intent);
                        dialog.dismiss();
                    }
                });

                dialog.show(getSupportFragmentManager(), "realnametip");
            }
        });

        selectorManager = new SingleSelectorGroup();
        // All four selectors join the same group tag, and the limit of 1 keeps one amount selected
        // at a time.
        selectorManager.setSelectionLimit(1);
        selectorManager.setSelectorListener(new AmountSelectorListener());

        selector3 = findViewById(R.id.as_3);
        selector3.bindToGroup("single", selectorManager);

        selector30 = findViewById(R.id.as_30);
        selector30.bindToGroup("single", selectorManager);

        selector50 = findViewById(R.id.as_50);
        selector50.bindToGroup("single", selectorManager);

        selector100 = findViewById(R.id.as_100);
        selector100.bindToGroup("single", selectorManager);
    }

    public class AmountSelectorListener implements SingleSelectorGroup.SelectorListener {

        /**
         * Each tag is parsed as a number, so a non-numeric tag throws. The new-user case comes
         * before the balance check: with getCashed true, a tag of 0.3 always gets the new-user
         * text. Otherwise, with cash 20, tag 30 gives the shortfall text for 30 and tag 3 gives an
         * empty string, and a tag above cash that is none of the four listed values also gives an
         * empty string.
         */
        @Override
        public String getTipText(String selectorTag) {
            if (getCashed && Double.parseDouble(selectorTag) == 0.3) {
                return "新用户专享哦";
            }

            if (Double.parseDouble(selectorTag) > cash) {
                if (Double.parseDouble(selectorTag) == 0.3) {
                    return "现金余额不足0.3";
                } else if (Double.parseDouble(selectorTag) == 30) {
                    return "现金余额不足30";
                } else if (Double.parseDouble(selectorTag) == 50) {
                    return "现金余额不足50";
                } else if (Double.parseDouble(selectorTag) == 100) {
                    return "现金余额不足100";
                }
            }
            return "";
        }

        @Override
        public void onSelected(String groupTag, String selectorTag, boolean selected) {
            // Ignores selectorTag and selected, reading the group's current selector instead and
            // parsing its tag into balance, which the withdraw button then checks.
            selectedSelector = selectorManager.getSelector(groupTag);
            balance = Double.parseDouble(selectedSelector.getSelectorTag());
        }
    }
}
