/*
 * Collects a real name and a WeChat authorization, then asks the server to exchange the cash
 * amount passed in by the caller. The open_id and cash extras are read before initViews, so the
 * authorization link is wired up only when no open_id came in. The bind button checks cash, name
 * and openId in that order and stops at the first failure. requestExchange sends the request on
 * the io scheduler and posts the returned coin and cash totals on the event bus from the main
 * thread.
 */
package com.lorleza.jibubao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorleza.base.BaseActivity;
import com.lorleza.base.bean.UpdateGoldCoinAcount;
import com.lorleza.jibubao.R;
import com.lorleza.jibubao.request.WXExchangeRequest;
import com.lorleza.jibubao.response.WXExchangeReponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.EventBusUtils;
import unnamed.ClickTracker;
import unnamed.PageTracker;
import unnamed.AdPlacement;
import unnamed.ApiClient;
import unnamed.ToastHelper;
import unnamed.WxAuthHelper;
import unnamed.StatusBarUtils;

public class BindWXActivity extends BaseActivity {

    public View statusBarView;
    public ImageView backButton;
    public EditText realNameInput;
    public TextView bindWxText;
    public Button bindButton;

    @Override
    public void setTransparentStatusBar() {
        StatusBarUtils.setTransparent(this);
    }

    public String openId;
    /**
     * Defaults to 0 when the extra is missing, and then the bind button does nothing.
     */
    public double cash;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_wx);
        Intent intent = getIntent();
        if (intent != null) {
            cash = intent.getDoubleExtra("cash", 0);
            openId = intent.getStringExtra("open_id");
        }
        initViews();
        fitHeightToScreen(statusBarView);
        PageTracker.trackPage(AdPlacement.BIND_WX_PAGE_SHOW);
    }

    public final void initViews() {
        statusBarView = findViewById(R.id.statusbarutil_fake_status_bar_view);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickTracker.track(AdPlacement.BIND_WX_BACK_CLICK);
                finish();
            }
        });
        realNameInput = findViewById(R.id.et_real_name);

        bindWxText = findViewById(R.id.tv_binding_wx);
        // With an open_id already present, the text only changes to authorized and tapping it
        // starts no authorization.
        if (!TextUtils.isEmpty(openId)) {
            bindWxText.setText("已授权");
        } else {
            bindWxText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WxAuthHelper.authorize(BindWXActivity.this, new WxAuthHelper.AuthCallback() {
                        @Override
                        public void onAuthorized(String openId, String nickName) {
                            bindWxText.setText("已授权");
                            // The callback parameter shadows the field, so the field is reached
                            // through BindWXActivity.this. Without that, the new openId would be
                            // lost and the bind button would keep asking for authorization.
                            BindWXActivity.this.openId = openId;
                        }
                    });
                }
            });
        }
        bindButton = findViewById(R.id.btn_bind);
        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without a toast, unlike the two checks below.
                if (cash <= 0) {
                    return;
                }
                String realName = realNameInput.getText().toString();
                if (TextUtils.isEmpty(realName)) {
                    ToastHelper.show("请输入微信绑定银行的真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(openId)) {
                    ToastHelper.show("请先微信授权");
                    return;
                }
                requestExchange();
            }
        });
    }

    /**
     * The real name is read from the input again rather than passed in, so it is whatever the
     * field holds at the moment of sending.
     */
    public final void requestExchange() {
        // 0.29 * 100 is 28.999999999999996 as a double. Math.round gives 29 here, where a plain
        // int cast would give 28.
        WXExchangeRequest wxExchangeRequest = new WXExchangeRequest();
        // amount in cents, rounded so that values like 0.29 are not truncated
        wxExchangeRequest.setAmount ((int) Math.round(cash * 100));
        wxExchangeRequest.setOpenid (openId);
        wxExchangeRequest.setReal_name (realNameInput.getText().toString());
        ApiClient.getInstance().exchangeToWx(wxExchangeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WXExchangeReponse>() {
                    @Override
                    public void onNext(WXExchangeReponse wxWithdrawReponse) {
                        // A null response or null data posts nothing. The local cash is the
                        // server's value and leaves the cash field unchanged.
                        if (wxWithdrawReponse != null) {
                            WXExchangeReponse.DataEntity dataBean = wxWithdrawReponse.getData();
                            if (dataBean != null) {
                                int goldCoin = dataBean.getGoldCoins();
                                double cash = dataBean.getCash();
                                UpdateGoldCoinAcount updateGoldCoinAcount = new UpdateGoldCoinAcount(1, goldCoin, cash);
                                EventBusUtils.post(updateGoldCoinAcount);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors with an empty or missing message are dropped without a toast, and
                        // nothing is posted on the event bus on failure.
                        if (e != null && !TextUtils.isEmpty(e.getLocalizedMessage())) {
                            ToastHelper.show(e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
