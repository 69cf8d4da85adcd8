/*
 * Activity that hosts the turntable web page in AgentWeb and registers the bridge under the name
 * "android". A spin reported by the page goes through the listener to requestTurnTable. Its
 * response is stored in the fields and opens either the red-bag dialog or the make-more-money
 * dialog. Dismissing either dialog calls addGoldCoins, which posts an AddGoldCoinEvent with the
 * new totals, and then calls the page's androidAdvertClose function. The activity registers on
 * EventBus in onCreate; onDestroy unregisters it and disposes any pending spin requests.
 */
package com.lorleza.network.webview.turntable;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.lorleza.base.bean.AdBean;
import com.lorleza.base.eventbus.AddGoldCoinEvent;
import com.lorleza.jibubao.R;
import com.lorleza.network.ad.dialog.MakeMoreMoneyDialog;
import com.lorleza.network.ad.dialog.RedBagDialog;
import com.lorleza.network.addgoldcoin.bean.AddGoldCoinRequest;
import com.lorleza.network.addgoldcoin.bean.AddGoldCoinResponse;
import com.lorleza.network.webview.BaseAgentWebActivity;
import com.lorleza.network.webview.turntable.bean.RequestTurnTableEvent;
import com.lorleza.network.webview.turntable.bean.TurnTableRequest;
import com.lorleza.network.webview.turntable.bean.TurnTableResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.AddGoldCoinClient;
import unnamed.AdPlacement;
import unnamed.ApiClient;
import unnamed.ClickTracker;
import unnamed.EventBusUtils;
import unnamed.Logger;
import unnamed.StatusBarUtils;
import org.greenrobot.eventbus.Subscribe;

/**
 * 转盘的WebView
 */
public class TurnTableWebViewActivity extends BaseAgentWebActivity {
    /**
     * Coins from the latest spin response that had data; each such response overwrites it, even
     * when no dialog is shown.
     */
    public int gainedGoldCoins;
    /**
     * Passed to the make-more-money dialog as its totalGoldCoins argument.
     */
    public int goldCoinsBonus;
    /**
     * When this ad has a non-empty code id it takes priority over the two make-more-money ads.
     */
    public AdBean redBagAd;
    public AdBean makeMoreMoneyAd;
    public AdBean makeMoreMoneyBottomAd;
    public TextView titleView;
    /**
     * Read from the "url" intent extra in onCreate; stays null when that extra is absent, and
     * getUrl returns it as is.
     */
    public String url;
    /** The spin requests still running; disposed in onDestroy. */
    public CompositeDisposable requests = new CompositeDisposable();

    @Override
    @Nullable
    public String getUrl() {
        return url;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestTurnTableEvent(RequestTurnTableEvent requestTurnTableEvent) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        if (getIntent() != null)
        {
            url = getIntent().getStringExtra("url");
            getIntent().getIntExtra("user_id", 0);
        }

        setContentView(R.layout.activity_web);

        // Must run after setContentView and needs agentWeb to be set already, or the call inside
        // throws. The page reaches the bridge under this name.
        addJsInterface("android");

        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        LinearLayout container = findViewById(R.id.container);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle("");
        titleView = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // Records the back tap and then closes the page.
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ClickTracker.track(AdPlacement.TURNTABLE_BACK);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus keeps a reference to the
        // destroyed activity and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
        // Cancels spin requests still in flight, so a late response cannot open a dialog on a
        // destroyed activity.
        requests.dispose();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // AgentWeb gets the key first, for example to go back in web history; the default handling
        // runs only when it does not consume the key.
        if (agentWeb != null && agentWeb.handleKeyEvent(keyCode, event))
        {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void closeAdvert() {
        // Calls the page's androidAdvertClose function with no arguments; it runs after either
        // reward dialog is dismissed.
        agentWeb.getJsAccessEntrace().quickCallJs("androidAdvertClose");
    }

    @Override
    public int getIndicatorColor()
    {
        return Color.parseColor("#ff0000");
    }

    @NonNull
    @Override
    public ViewGroup getContainer()
    {
        // Looks the view up on each call, so the activity_web layout must contain the container
        // id.
        return findViewById(R.id.container);
    }

    @Override
    public int getIndicatorHeight()
    {
        return 3;
    }

    @Override
    public void onTitleReceived(WebView view, String title) {
        super.onTitleReceived(view, title);
        if (!TextUtils.isEmpty(title)) {
            // A 12-character title becomes its first 10 characters plus "...", 13 characters in
            // all. Null or empty titles skip the check and are set unchanged.
            if (title.length() > 10) {
                title = title.substring(0, 10).concat("...");
            }
        }
        // titleView is assigned in onCreate, so this relies on onCreate having run first.
        titleView.setText(title);
    }

    public final void addJsInterface(String jsInterfaceName) {
        // Each call builds a new bridge object. Its listener turns each spin the page reports into
        // a spin request, on the main thread because the bridge posts there.
        agentWeb.getJsInterfaceHolder().addJavaObject(jsInterfaceName, new AndroidTurnTableInterface(agentWeb, this, new TurnTableDataListener() {
            @Override
            public void onTurnResult(int num, int rotorId) {
                Logger.debug( "aaabbb",  "num" + "=" + num + "  " + "rotorId" + "=" + rotorId);
                callRequestTurnTable(TurnTableWebViewActivity.this, num, rotorId);
            }
        }));
    }

    /**
     * Static forwarder; same effect as calling requestTurnTable on the instance.
     */
    public static void callRequestTurnTable(TurnTableWebViewActivity turnTableWebViewActivity, int num, int rotorId) {
        turnTableWebViewActivity.requestTurnTable(num, rotorId);
    }

    /**
     * The request runs on the io scheduler and is observed on the main thread, so dialogs can be
     * shown from onNext. If the response has no data, no dialog appears. Errors are only logged.
     * A page destroyed before the answer gets none.
     */
    public final void requestTurnTable(int num, final int rotorId) {
        // The request stamps its timestamp when it is built; sign is left unset here.
        TurnTableRequest request = new TurnTableRequest(num, rotorId);
        ApiClient.getInstance().requestTurnTable(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TurnTableResponse>() {
                    @Override
                    public void onNext(TurnTableResponse turnTableResponse) {
                        Logger.debug("sisi",  "收到了5555");
                        if (turnTableResponse != null) {
                            TurnTableResponse.DataEntity data = turnTableResponse.getData();
                            if (data != null) {
                                // All five fields are overwritten before either dialog is chosen.
                                gainedGoldCoins = data.getGetGoldCoins();
                                goldCoinsBonus = data.getGoldCoinsgoldCoins();
                                redBagAd = data.getRedBagAd();
                                makeMoreMoneyAd = data.getMkMoreMoneyAd();
                                makeMoreMoneyBottomAd = data.getMkMoreMoneyBottomAd();

                                // A red-bag ad with a non-empty code id wins. Otherwise both
                                // make-more-money ads must be non-null, though their code ids are
                                // not checked. For example, a response that has a red-bag code id
                                // and both make-more-money ads shows only the red-bag dialog, and
                                // a response with neither opens no dialog. The literal 13 is
                                // passed as ruleId and 4 as adPlatform, and the make-more-money
                                // call also passes 0 for positionType and 0 for rmb.
                                if (redBagAd != null && !TextUtils.isEmpty(redBagAd.getCodeId())) {
                                    callShowRedBagDialog(TurnTableWebViewActivity.this, 13, rotorId, 4, gainedGoldCoins, redBagAd.getCodeId());
                                } else if (makeMoreMoneyAd != null && makeMoreMoneyBottomAd != null) {
                                    callShowMakeMoreMoneyDialog(TurnTableWebViewActivity.this, 13, rotorId, 4, 0, 0, gainedGoldCoins,
                                            goldCoinsBonus, makeMoreMoneyAd.getCodeId(), makeMoreMoneyBottomAd.getCodeId());
                                }

                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable rxDisposable) {
                        // Adding the subscription here lets onDestroy cancel it.
                        requests.add(rxDisposable);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only logs; the fields keep the values from the previous response and no
                        // dialog opens.
                        Logger.debug( "sisi",  "收到了6666");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * On dismiss, coins are credited with adPlatform fixed at 1 rather than the adPlatform given
     * to the dialog. The page is told to close the ad after the credit call starts.
     */
    public final void showRedBagDialog(final int ruleId, final int rotterId, final int adPlatform, final int getGoldCoins, final String codeId) {
        RedBagDialog redBagDialog = RedBagDialog.newInstance(AdPlacement.TURNTABLE_RED_BAG, adPlatform, getGoldCoins, codeId);
        redBagDialog.setDismissListener(new RedBagDialog.DismissListener() {
            @Override
            public void dismiss() {
                callAddGoldCoins(TurnTableWebViewActivity.this, ruleId, rotterId, 1, codeId, getGoldCoins);
                callCloseAd(TurnTableWebViewActivity.this);
            }
        });
        redBagDialog.show(getSupportFragmentManager(), "redbag");
    }

    /**
     * The positionType and rmb arguments only go to the dialog. The dismiss listener credits
     * getGoldCoins under codeId with adPlatform 1, the same as the red-bag path.
     */
    public final void showMakeMoreMoneyDialog(final int ruleId, final int rotterId, final int adPlatform, int positionType, double rmb,
                                         final int getGoldCoins,
                                         final int totalGoldCoins, final String codeId, final String bottomCodeId) {
        MakeMoreMoneyDialog makeMoreMoneyDialog = MakeMoreMoneyDialog.
                newInstance(adPlatform, positionType, getGoldCoins,
                        totalGoldCoins, rmb, codeId, bottomCodeId);
        makeMoreMoneyDialog.setDismissListener(new MakeMoreMoneyDialog.DismissListener() {
            @Override
            public void onDismiss() {
                callAddGoldCoins(TurnTableWebViewActivity.this, ruleId, rotterId, 1, codeId, getGoldCoins);
                callCloseAd(TurnTableWebViewActivity.this);
            }
        });
        makeMoreMoneyDialog.show(getSupportFragmentManager(), "makemoremoney");
    }

    /**
     * Static forwarders like this one only call the matching instance method on the given
     * activity.
     */
    public static void callShowRedBagDialog(final TurnTableWebViewActivity turnTableWebViewActivity, final int ruleId, final int rotterId, final int adPlatform, final int getGoldCoins, final String codeId) {
        turnTableWebViewActivity.showRedBagDialog(ruleId, rotterId, adPlatform, getGoldCoins, codeId);
    }

    public static void callShowMakeMoreMoneyDialog(TurnTableWebViewActivity turnTableWebViewActivity, int ruleId, int rotterId, int adPlatform, int positionType, double rmb,
                                            final int getGoldCoins,
                                            final int totalGoldCoins, final String codeId, final String bottomCodeId) {
        turnTableWebViewActivity.showMakeMoreMoneyDialog(ruleId, rotterId, adPlatform, positionType, rmb, getGoldCoins, totalGoldCoins, codeId, bottomCodeId);
    }

    public static void callAddGoldCoins(TurnTableWebViewActivity turnTableWebViewActivity, int ruleId, int rotterId, int adPlatform, String codeId, int getGoldCoins) {
        turnTableWebViewActivity.addGoldCoins(ruleId, rotterId, adPlatform, codeId, getGoldCoins);
    }

    public static void callCloseAd(TurnTableWebViewActivity turnTableWebViewActivity) {
        turnTableWebViewActivity.closeAdvert();
    }

    /**
     * Builds the credit request from the arguments as given. Only a successful callback whose
     * response and data are both non-null posts an AddGoldCoinEvent, carrying the new coin total
     * and cash amount.
     */
    public final void addGoldCoins(int ruleId, int rotterId, int adPlatform, String codeId, int getGoldCoins){
        AddGoldCoinRequest addGoldCoinRequest = new AddGoldCoinRequest();
        addGoldCoinRequest.setRuleId(ruleId);
        addGoldCoinRequest.setRotterId(rotterId);
        addGoldCoinRequest.setAdPlatform(adPlatform);
        addGoldCoinRequest.setCodeId(codeId);
        addGoldCoinRequest.setGetGoldCoins(getGoldCoins);

        AddGoldCoinClient.create(new AddGoldCoinClient.AddGoldCoinCallback() {
            @Override
            public void onSuccess(AddGoldCoinResponse response) {
                if (response != null) {
                    AddGoldCoinResponse.DataEntity data = response.getData();
                    if (data != null) {
                        int goldCoinsTotal = data.getGoldCoins();
                        double amount = data.getCash();
                        EventBusUtils.post(new AddGoldCoinEvent(goldCoinsTotal, amount));
                    }
                }
            }
        }).addGoldCoin(addGoldCoinRequest);

    }

    /**
     * Implemented in addJsInterface; the bridge calls it on the main thread after posting the
     * EventBus event.
     */
    public interface TurnTableDataListener {
        void onTurnResult(int num, int rotorId);
    }
}
