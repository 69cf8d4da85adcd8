/*
 * Runs the home screen of a step and coin-reward app: it shows the step count read from a bound
 * step-counter service, loads the home data from the server, and turns server replies into a chain
 * of reward dialogs. Steps are polled every few seconds through a Handler once the service
 * connects. refreshHome fills the coin balance, sign-in countdown, four bubbles, turntable banner
 * and two task lists. requestHomeDialog picks an agreement dialog, a sign dialog, or a 10-second
 * timer that later opens a random interstitial. Ad beans, timers and follow-up actions are kept in
 * fields, so a response must be stored before the dialog callback that reads it runs.
 */
package com.lorleza.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorleza.base.BaseApplication;
import com.lorleza.base.BaseFragment;
import com.lorleza.base.bean.AdBean;
import com.lorleza.base.eventbus.AddGoldCoinEvent;
import com.lorleza.base.eventbus.HomeCountDownEvent;
import com.lorleza.base.eventbus.JumpFragmentEvent;
import com.lorleza.base.eventbus.UpdateStepEvent;
import com.lorleza.base.utils.SpanUtils;
import com.lorleza.base.view.SportView;
import com.lorleza.home.adapter.HomeAdItemAdapter;
import com.lorleza.home.databinding.FragmentHomeBinding;
import com.lorleza.home.request.BubbleClickRequest;
import com.lorleza.home.request.HomeDialogRequest;
import com.lorleza.home.request.HomeRequest;
import com.lorleza.home.request.SignMoreRequest;
import com.lorleza.home.response.BubbleClickResponse;
import com.lorleza.home.response.HomeDialogInfoResponse;
import com.lorleza.home.response.HomeResponse;
import com.lorleza.home.response.SignResponse;
import com.lorleza.jibubao.R;
import com.lorleza.network.ad.dialog.AgreementDialog;
import com.lorleza.network.ad.dialog.InsertScreenBlindboxDialog;
import com.lorleza.network.ad.dialog.InsertScreenTurnTableDialog;
import com.lorleza.network.ad.dialog.MakeMoreMoneyDialog;
import com.lorleza.network.ad.dialog.RedBagDialog;
import com.lorleza.network.ad.dialog.RedBagOpenDialog;
import com.lorleza.network.ad.dialog.RewardGoldCoinDialog;
import com.lorleza.network.ad.dialog.SignDialog;
import com.lorleza.network.addgoldcoin.bean.AddGoldCoinRequest;
import com.lorleza.network.addgoldcoin.bean.AddGoldCoinResponse;
import com.lorleza.network.webview.EasyWebActivity;
import com.lorleza.network.webview.turntable.TurnTableWebViewActivity;
import com.today.step.lib.TodayStepService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AddGoldCoinClient;
import unnamed.AdPlacement;
import unnamed.AppState;
import unnamed.ApiClient;
import unnamed.ClickTracker;
import unnamed.CountDownTask;
import unnamed.ErrorCallback;
import unnamed.EventBusUtils;
import unnamed.FastClickGuard;
import unnamed.HomeNavigator;
import unnamed.ImageLoader;
import unnamed.LoadingCallback;
import unnamed.LoadingHelper;
import unnamed.Logger;
import unnamed.MathUtils;
import unnamed.PreferenceStore;
import unnamed.ScreenUtils;
import unnamed.ServiceFactory;
import unnamed.StepCounterService;
import unnamed.StepServiceStarter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastHelper;

/**
 * The inherited binding, loadService and activity fields come from BaseFragment; the view must
 * exist before any method here touches binding.
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding> {
    /**
     * Milliseconds between step polls; it is used both for the first poll after the service
     * connects and for every later repoll.
     */
    public long stepPollDelay = 3000;
    /**
     * Built when the fragment is constructed, so its callback runs on that thread's looper; only
     * message code 0 is sent, and onDestroy removes all pending messages.
     */
    public Handler handler = new Handler(new HomeFragment.StepPollCallback());
    /**
     * The 10-second timer with id 10 started by handleDialogInfo; it is cancelled on pause and
     * whenever the user taps a bubble, task or turntable, so the interstitial does not pop up
     * after the user has acted.
     */
    public CountDownTask taskTimer;
    /**
     * Set only when home data contains a turntable; until then the interstitial turntable dialog's
     * button does nothing because the empty check fails.
     */
    public String turntableJumpUrl;
    public HomeAdItemAdapter dailyTaskAdapter;
    public HomeAdItemAdapter awardAdapter;
    /**
     * Last step value read from the service; it is copied into BaseApplication.stepCount each time
     * it changes.
     */
    public int stepCount;
    public StepCounterService stepService;
    /**
     * Non-null only while bound; onDestroyView unbinds and clears it so a second call does not
     * unbind twice.
     */
    public ServiceConnection stepConnection;
    public HomeNavigator homeNavigator;
    /**
     * Sign countdown timer with id 11; it is replaced, never stacked, because the old one is
     * cancelled before a new one starts.
     */
    public CountDownTask signTimer;
    /**
     * Remaining sign-ins from the last home data; the sign countdown only starts when this is
     * above zero.
     */
    public int signRemainingNum;
    /**
     * Bubble countdowns use ids 1, 2 and 3 for bubbles 2, 3 and 4; bubble 1 has no timer.
     */
    public CountDownTask bubble2Timer;
    public CountDownTask bubble3Timer;
    public CountDownTask bubble4Timer;
    /**
     * keepSignDay and leftSignDay are copied from the sign dialog info and read by showSignDialog,
     * so they must be set before it runs.
     */
    public int keepSignDay;
    public int leftSignDay;
    /**
     * showSignDialog and its button read getCodeId and getGetGoldCoin on this without a null
     * check.
     */
    public AdBean topLevelSignAd;
    public AdBean signBannerAd;
    public SignDialog signDialog;
    /**
     * bubbleMoneyAd and bubbleMoneyBottomAd come from the latest bubble click; the reward dialog
     * for a bubble (from 2) shows the make-more-money dialog only when both are non-null.
     */
    public AdBean bubbleMoneyAd;
    public AdBean bubbleMoneyBottomAd;
    /**
     * pageUrl and redBagAction are written by requestSignMore and read later when the opened red
     * bag dialog is dismissed.
     */
    public String pageUrl;
    public int redBagAction;
    public SportView sportView;

    //协议弹框广告
    public AdBean protocolBannerAd;
    /**
     * These keep the values of the last type-1 dialog reply; the agreement reward button and the
     * from-1 reward dismissal read them.
     */
    public AdBean protocolRewardAd;
    public AdBean protocolMkMoreMoneyAd;
    public AdBean protocolMkMoreMoneyBottomAd;

    /**
     * Set when the sign countdown (id 11) ends; the next resume clears it and asks for a home
     * dialog, so one finished countdown yields one request.
     */
    public boolean signCountDownFinished = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The step service is started before binding, and the sport view is set up here so it
        // exists before the first updateStepCount from the service connection.
        super.onViewCreated(view, savedInstanceState);
        StepServiceStarter.startStepService(BaseApplication.getInstance());
        if (getActivity() != null) {
            // Binding needs a context; if the fragment is not attached yet, no binding or step
            // polling happens for this view.
            bindStepService(getActivity());
        }
        // The navigator is used later by the withdraw, cash-out and agreement link handlers.
        homeNavigator = ServiceFactory.getService(HomeNavigator.class);
        sportView = binding.sportView;
        setupSportView();

        registerLifecycleObserver();
    }

    /**
     * Adds an observer whose handlers mostly log; pause cancels the pending interstitial timer and
     * resume turns a finished sign countdown into a dialog request.
     */
    public final void registerLifecycleObserver() {
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public void create() {
                Logger.debug("zlj", "homeFragment onCreate");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void destroy() {
                Logger.debug("zlj", "homeFragment onDestroy");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void pause() {
                Logger.debug("zlj", "homeFragment onPause");
                // Cancelling here means a fresh timer starts only from a later non-manual dialog
                // reply; the id 10 countdown does not resume by itself.
                if(taskTimer!=null){
                    taskTimer.cancel();
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void resume() {
                Logger.debug("zlj", "homeFragment onResume");
                // 请求一个弹框数据
                if(signCountDownFinished){
                    signCountDownFinished = false;
                    requestHomeDialog(false);
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void start() {
                Logger.debug("zlj", "homeFragment onStart");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void stop() {
                Logger.debug("zlj", "homeFragment onStop");
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGoldCoinAndCash(AddGoldCoinEvent event) {
        if (event != null) {
            int goldCoins = event.getGoldCoins();
            binding.goldCoinText.setText(String.valueOf(goldCoins));
        }
    }

    @Override
    public void initData() {
        refreshHome(true);
        requestHomeDialog(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHomeSignCountDownEnd(HomeCountDownEvent event) {
        if (event != null) {
            if (event.getCountDownFrom() == 11) {
                signCountDownFinished = true;
            } else if(event.getCountDownFrom() == 10){
                Random random = new Random();
                // nextInt(2) returns 0 or 1, so each interstitial is picked about half the time.
                if(random.nextInt(2) == 0){
                    showTurnTableDialog();
                }else{
                    showBlindboxDialog();
                }
            } else {
                refreshHome(false);
            }
        }
    }

    /**
     * Shows the blind-box interstitial; its button posts JumpFragmentEvent(2), the same event
     * handleTask posts for "+1000" tasks.
     */
    public final void showBlindboxDialog() {
        InsertScreenBlindboxDialog dialog = new InsertScreenBlindboxDialog();
        dialog.setListener(new InsertScreenBlindboxDialog.InsertScreenListener() {
            @Override
            public void onGoOnClick() {
                EventBusUtils.post(new JumpFragmentEvent(2));
            }
        });
        // getActivity() is dereferenced here and in every dialog method below, so these must only
        // run while the fragment is attached.
        dialog.show(getActivity().getSupportFragmentManager(), "blindbox");
    }

    /**
     * Shows the turntable interstitial; the URL is read when the button is tapped, so a home
     * refresh in between changes where it goes.
     */
    public final void showTurnTableDialog(){
        InsertScreenTurnTableDialog dialog = new InsertScreenTurnTableDialog();
        dialog.setListener(new InsertScreenTurnTableDialog.InsertScreenListener() {
            @Override
            public void onGoOnClick() {
                if(!TextUtils.isEmpty(turntableJumpUrl)){
                    Intent intent = new Intent(getActivity(), TurnTableWebViewActivity.class);
                    // The user id comes from AppState first, then from the "user_id" preference;
                    // with neither set, the URL is opened with no userId query.
                    if (AppState.userId > 0) {
                        intent.putExtra("url", turntableJumpUrl + "?userId=" + AppState.userId);
                    } else {
                        if (PreferenceStore.getInt("user_id") != 0) {
                            intent.putExtra("url", turntableJumpUrl + "?userId=" + PreferenceStore.getInt("user_id"));
                        } else {
                            intent.putExtra("url", turntableJumpUrl);
                        }
                    }
                    startActivity(intent);
                }
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "turn_table");
    }

    @Override
    public void reload(View view) {
        initData();
    }

    /**
     * Fetches the home data off the main thread and applies it on the main thread; with
     * showLoading true the loading, success and error layouts are switched, with false failures
     * are only logged.
     */
    public final void refreshHome(boolean showLoading) {
        ApiClient.getInstance().request(new HomeRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // onSubscribe runs on the subscribing thread before the request starts, so
                        // the loading layout appears at once.
                        if (showLoading) {
                            loadService.showCallback(LoadingCallback.class);
                        }
                        Logger.debug("pwp", "home interface..onSubscribe");
                    }

                    @Override
                    public void onNext(HomeResponse response) {
                        // A response with no data is treated like an error so the user sees the
                        // retry layout rather than an empty screen.
                        if (response != null && response.getData() != null) {
                            if (showLoading) {
                                LoadingHelper.showSuccess(loadService);
                            }
                            HomeResponse.DataEntity data = response.getData();
                            applyHomeData(data);
                            Logger.debug("pwp", "home interface..onNext");
                        } else {
                            Logger.debug("pwp", "home interface..onNext 2222");
                            if (showLoading) {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.debug("pwp", "home interface.." + e.getMessage());
                        if (showLoading) {
                            loadService.showCallback(ErrorCallback.class);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Starts and binds the step service; the connection object is saved so onDestroyView can
     * unbind it.
     */
    public final void bindStepService(Context context) {
        Intent intent = new Intent(context, TodayStepService.class);
        // Starting the service as well as binding keeps it running after unbinding, which a bind
        // alone with BIND_AUTO_CREATE would not.
        context.startService(intent);
        context.bindService(intent, stepConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // asInterface wraps the binder for calls to the step counter.
                stepService = StepCounterService.Stub.asInterface(service);
                try {
                    // The first reading updates the view at once instead of waiting for the first
                    // poll.
                    stepCount = stepService.getCurrentStep();
                    BaseApplication.stepCount = stepCount;
                    updateStepCount();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Polling starts only after a connection, and each poll schedules the next, so
                // there is one chain unless the service connects again.
                handler.sendEmptyMessageDelayed(0, stepPollDelay);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        },
                Context.BIND_AUTO_CREATE);
    }

    // 定时轮询计步服务，步数变化时刷新界面
    public class StepPollCallback implements Handler.Callback {

        /**
         * Reads the current steps, updates the view only when the value changed, then reschedules
         * itself; for example 1200 then 1200 does nothing, 1200 then 1230 animates to 1230.
         */
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (stepService != null) {
                    // Starting from the old value means a failed remote call counts as no change.
                    int stepTmp = stepCount;
                    try {
                        stepTmp = stepService.getCurrentStep();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    if (stepCount != stepTmp) {
                        stepCount = stepTmp;
                        BaseApplication.stepCount = stepCount;
                        updateStepCount();
                    }
                }
                // Rescheduling happens even when the service is null, so polling continues until
                // onDestroy clears the queue.
                handler.sendEmptyMessageDelayed(0, stepPollDelay);
            }
            // Returning false lets Handler also run its own handleMessage after this one.
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 视图创建时绑定的计步服务，视图销毁时解绑
        if (stepConnection != null) {
            activity.unbindService(stepConnection);
            stepConnection = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Binds one home response onto the views and sets every click listener; it runs on each
     * refresh, so listeners and adapters are replaced each time, and a null entity leaves the
     * screen unchanged.
     */
    public final void applyHomeData(HomeResponse.DataEntity data) {
        if (data != null) {
            //现金币兑换现金：10000现金币=1元
            int goldCoins = data.getGoldCoins();
            double cash = data.getCash();
            boolean gotCash = data.isGotCash();
            String open_id = data.getOpen_id();
            binding.goldCoinText.setText(String.valueOf(goldCoins));
            // The coin count is cut to whole thousands before scaling; if divide returns the plain
            // quotient, 12345 coins becomes 12 and shows 12 times 0.1, so any remainder under 1000
            // coins is dropped.
            int thousands = (int) MathUtils.divide(goldCoins, 1000.0);
            String yuan = "\u2248" +MathUtils.multiply(thousands, 0.1)+ "\u5143";
            // Builds a two-line label: grey caption and highlighted coin count on the first line,
            // the yuan estimate on the second.
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("我的现金币：");
            spanUtils.setFontSize(12, true);
            spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_8A8A8A));
            spanUtils.append(String.valueOf(goldCoins));
            spanUtils.setFontSize(12, true);
            spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_F4388A));
            spanUtils.append("\n");
            spanUtils.append(yuan);
            spanUtils.setFontSize(12, true);
            spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_F4388A));
            SpannableStringBuilder ssb = spanUtils.create();
            binding.coinInfoText.setText(ssb);

            // Layout width depends on the user type: type 1 shows the withdraw button with a wider
            // layout, type 2 hides it with a narrower one, and any other type keeps the current
            // width and button state.
            ViewGroup.LayoutParams layoutParams = binding.cashLayout.getLayoutParams();
            if(AppState.userType == 1){
                binding.withdrawButton.setText("提现");
                binding.withdrawButton.setVisibility(View.VISIBLE);
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.qb_px_240);
            } else if(AppState.userType == 2){
                binding.withdrawButton.setText("换话费");
                binding.withdrawButton.setVisibility(View.GONE);
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.qb_px_200);
            }
            binding.cashLayout.setLayoutParams(layoutParams);
            // The listener captures this response's cash, gotCash and open_id, so a tap uses the
            // values from the latest refresh.
            binding.withdrawButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeNavigator.openCashOut(getActivity(), cash, gotCash, open_id);
                }
            });

            // Tapping the sign-day text asks for a dialog as a manual request, so a reply that
            // offers no dialog shows the "come back later" toast.
            int signDay = data.getSignDay();
            binding.signDayText.setText("连续签到" + signDay + "天");
            binding.signDayText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestHomeDialog(true);
                }
            });

            // Only when sign-ins remain and the countdown is positive is the id 11 timer
            // restarted; the server value is in seconds, for example 90 becomes 90000 ms.
            signRemainingNum = data.getSignRemainingNum();
            if(signRemainingNum > 0){
                int signCountDown = data.getSignCountDown();//签到倒计时
                if(signCountDown > 0 ){
                    if (signTimer != null) {
                        signTimer.cancel();
                    }
                    signTimer = new CountDownTask(11, signCountDown * 1000, 1000L);
                    BaseApplication.getInstance().startCountDown(signTimer);
                }
            }
            int bubble1 = data.getBubble1();//泡泡1是否可点击，0代表不可点击
            int bubble2 = data.getBubble2();//泡泡2是否可点击，0代表不可点击
            int bubble3 = data.getBubble3();//泡泡3是否可点击，0代表不可点击
            int bubble4 = data.getBubble4();//泡泡4是否可点击，0代表不可点击
            // Bubble 1 is never hidden; its flag value is still sent as the bubble id on click.
            binding.bubble1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The guard drops taps that come too close together, preventing duplicate
                    // bubble requests.
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    ClickTracker.track(AdPlacement.BUBBLE1_CLICK);
                    requestBubbleClick(binding.bubble1, bubble1);
                }
            });
            // A flag of 0 hides the bubble; the countdowns below bring it back through the refresh
            // at timer end.
            binding.bubble2.setVisibility(bubble2 == 0 ? View.GONE : View.VISIBLE);
            binding.bubble3.setVisibility(bubble3 == 0 ? View.GONE : View.VISIBLE);
            binding.bubble4.setVisibility(bubble4 == 0 ? View.GONE : View.VISIBLE);
            binding.bubble2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    requestBubbleClick(binding.bubble2, bubble2);
                    ClickTracker.track(AdPlacement.BUBBLE2_CLICK);
                }
            });
            binding.bubble3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    requestBubbleClick(binding.bubble3, bubble3);
                    ClickTracker.track(AdPlacement.BUBBLE3_CLICK);
                }
            });
            binding.bubble4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    requestBubbleClick(binding.bubble4, bubble4);
                    ClickTracker.track(AdPlacement.BUBBLE4_CLICK);
                }
            });

            // A bubble's countdown is started only when that bubble is hidden and the server gives
            // a positive number of seconds.
            int bubble2CountDown = data.getBubble2CountDown();
            int bubble3CountDown = data.getBubble3CountDown();
            int bubble4CountDown = data.getBubble4CountDown();
            if (bubble2 == 0) {
                //说明旁边泡泡是倒计时状态
                if(bubble2CountDown > 0){
                    if (bubble2Timer != null) {
                        bubble2Timer.cancel();
                    }
                    // Id 1 is not handled as 10 or 11 in onEventHomeSignCountDownEnd, so when it
                    // ends the home data is reloaded and bubble 2 can reappear.
                    bubble2Timer = new CountDownTask(1, bubble2CountDown * 1000, 1000L);
                    BaseApplication.getInstance().startCountDown(bubble2Timer);
                }
            }
            if (bubble3 == 0) {
                //说明旁边泡泡是倒计时状态
                if(bubble3CountDown > 0){
                    if (bubble3Timer != null) {
                        bubble3Timer.cancel();
                    }
                    bubble3Timer = new CountDownTask(2, bubble3CountDown * 1000, 1000L);
                    BaseApplication.getInstance().startCountDown(bubble3Timer);
                }
            }
            if (bubble4 == 0) {
                //说明旁边泡泡是倒计时状态
                if(bubble4CountDown > 0){
                    if (bubble4Timer != null) {
                        bubble4Timer.cancel();
                    }
                    bubble4Timer = new CountDownTask(3, bubble4CountDown * 1000, 1000L);
                    BaseApplication.getInstance().startCountDown(bubble4Timer);
                }
            }

            HomeResponse.LotteryTurntable lotteryTurntable = data.getLotteryTurntable();
            ViewGroup.LayoutParams turntableParams = binding.turntable.getLayoutParams();
            float screenWidthDp = ScreenUtils.getScreenWidthDp(getActivity());
            Logger.debug("yyLog", "screenWidthDp=" + screenWidthDp + "==" + ScreenUtils.dp2px(getActivity(), screenWidthDp) + "  qb 36 = "+getResources().getDimension(R.dimen.qb_px_36));
            // The banner is the full screen width in pixels minus twice the qb_px_36 margin; with
            // a 1080 px screen and a 54 px margin it is 972 px wide.
            int turntableWidth = (int)(ScreenUtils.dp2px(getActivity(), screenWidthDp) - getResources().getDimension(R.dimen.qb_px_36)*2);
            // Height keeps a fixed 4.2 to 1 ratio, so 972 px wide gives 231 px after the int cast.
            int turnTableHeight = (int)(turntableWidth / 4.2);//根据大图宽度与高度固定的比率部分填充
            Logger.debug("yyLog", "turntableWidth=" + turntableWidth +"turnTableHeight="+turnTableHeight);
            turntableParams.width = turntableWidth;
            turntableParams.height = turnTableHeight;
            binding.turntable.setLayoutParams(turntableParams);
            // Without turntable data the banner keeps its size but gets no image, no click action
            // and no jump URL.
            if (lotteryTurntable != null) {
                turntableJumpUrl = lotteryTurntable.getJumpUrl();
                ImageLoader.load(getActivity(), lotteryTurntable.getPicUrl(), binding.turntable);
                binding.turntable.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opening the turntable cancels the pending interstitial timer so it does
                        // not fire over the web page.
                        if (taskTimer != null) {
                            taskTimer.cancel();
                        }
                        //跳转到转盘
                        String url = lotteryTurntable.getJumpUrl();
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(getActivity(), TurnTableWebViewActivity.class);
                            if (AppState.userId > 0) {
                                intent.putExtra("url", url + "?userId=" + AppState.userId);
                            } else {
                                if (PreferenceStore.getInt("user_id") != 0) {
                                    intent.putExtra("url", url + "?userId=" + PreferenceStore.getInt("user_id"));
                                } else {
                                    intent.putExtra("url", url);
                                }
                            }
                            startActivity(intent);
                        }
                    }
                });
            }
            // The listener reads the same list object the adapter was built with, so position maps
            // straight to the tapped task.
            final ArrayList<HomeResponse.AdTask> dailyTasks = data.getDailyTasks();
            dailyTaskAdapter = new HomeAdItemAdapter(getActivity(), dailyTasks);
            binding.dailyTaskList.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.dailyTaskList.setAdapter(dailyTaskAdapter);
            dailyTaskAdapter.setListener(new HomeAdItemAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    HomeResponse.AdTask adTask = dailyTasks.get(position);
                    handleTask(adTask);

                    // Only the first five positions are tracked; later items still run handleTask.
                    switch (position) {
                        case 0:
                            ClickTracker.track(AdPlacement.DAILY_TASK1_CLICK);
                            break;
                        case 1:
                            ClickTracker.track(AdPlacement.DAILY_TASK2_CLICK);
                            break;
                        case 2:
                            ClickTracker.track(AdPlacement.DAILY_TASK3_CLICK);
                            break;
                        case 3:
                            ClickTracker.track(AdPlacement.DAILY_TASK4_CLICK);
                            break;
                        case 4:
                            ClickTracker.track(AdPlacement.DAILY_TASK5_CLICK);
                            break;
                        default:
                            break;
                    }
                }
            });
            // Awards use the same adapter and click handling as daily tasks, with their own
            // tracking ids.
            final ArrayList<HomeResponse.AdTask> awards = data.getAwards();
            awardAdapter = new HomeAdItemAdapter(getActivity(), awards);
            binding.awardList.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.awardList.setAdapter(awardAdapter);
            awardAdapter.setListener(new HomeAdItemAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    HomeResponse.AdTask adTask = awards.get(position);
                    handleTask(adTask);
                    switch (position) {
                        case 0:
                            ClickTracker.track(AdPlacement.AWARD1_CLICK);
                            break;
                        case 1:
                            ClickTracker.track(AdPlacement.AWARD2_CLICK);
                            break;
                        case 2:
                            ClickTracker.track(AdPlacement.AWARD3_CLICK);
                            break;
                        case 3:
                            ClickTracker.track(AdPlacement.AWARD4_CLICK);
                            break;
                        case 4:
                            ClickTracker.track(AdPlacement.AWARD5_CLICK);
                            break;
                        default:
                            break;
                    }
                }
            });

            boolean cashOutShow = data.isCashOutShow();
            ViewGroup.LayoutParams cashOutParams = binding.cashOut.getLayoutParams();
            // Width is 155/720 of the screen width and height keeps a 155 to 52 ratio; a 1080 px
            // screen gives 232 by 77 px after integer division.
            int cashOutWidth = ScreenUtils.dp2px(getActivity(), screenWidthDp)*155/720;
            int cashOutHeight = 52*cashOutWidth/155;
            cashOutParams.width = cashOutWidth;
            cashOutParams.height = cashOutHeight;
            binding.cashOut.setLayoutParams(cashOutParams);
            binding.cashOut.setVisibility(cashOutShow ? View.VISIBLE : View.GONE);
            binding.cashOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeNavigator.openCashOut(getActivity(), cash, gotCash, open_id);
                }
            });
        }
    }

    /**
     * 请求签到领币接口
     */
    public final void requestSignMore() {
        // Called after the sign red bag is dismissed; it stores the next action and turntable URL
        // for the opened red bag dialog to act on.
        SignMoreRequest request = new SignMoreRequest();
        ApiClient.getInstance().request(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SignResponse>() {
                    @Override
                    public void onNext(SignResponse response) {
                        if (response != null && response.getData() != null) {
                            SignResponse.DataEntity data = response.getData();
                            int goldCoins = data.getGoldCoins();
                            int totalGoldCoins = data.getTotalGoldCoins();
                            double leftCashOut = data.getLeftCashOut();
                            AdBean makeMoreMoney = data.getKeepMakeMoney();
                            // These fields are overwritten on every reply, even one without a
                            // follow-up ad, and read only when the open dialog is dismissed.
                            redBagAction = data.getNextAction();
                            pageUrl = data.getLotteryTurntableUrl();
                            // With no keep-make-money ad nothing is shown, so the follow-up
                            // refresh and dialog request in the open dialog never run.
                            if (makeMoreMoney != null) {
                                showRedBagOpenDialog(goldCoins, totalGoldCoins, leftCashOut,
                                        makeMoreMoney.getCodeId());
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Failures are dropped without a message; the sign dialog stays open.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends a task tap to a page by its button text: "+8888" opens the turntable web page with the
     * user id, "+1000" posts JumpFragmentEvent(2), and anything else opens a plain web page with
     * the raw URL.
     */
    public final void handleTask(HomeResponse.AdTask adTask) {
        if (adTask != null) {
            // Any task tap cancels the pending interstitial timer.
            if (taskTimer != null) {
                taskTimer.cancel();
            }
            String btnStr = adTask.getBtnStr();
            String jumpUrl = adTask.getJumpUrl();
            // The user id is appended the same way as for the turntable banner; with no id the URL
            // is used as is.
            if ("+8888".equals(btnStr)) {
                if (!TextUtils.isEmpty(jumpUrl)) {
                    if (AppState.userId > 0) {
                        jumpUrl = jumpUrl + "?userId=" + AppState.userId;
                    } else {
                        if (PreferenceStore.getInt("user_id") != 0) {
                            jumpUrl = jumpUrl + "?userId=" + PreferenceStore.getInt("user_id");
                        }
                    }

                    Logger.debug("rrr", "url=" + jumpUrl);
                    Intent intent = new Intent(getActivity(), TurnTableWebViewActivity.class);
                    intent.putExtra("url", jumpUrl);
                    startActivity(intent);
                }
            } else if ("+1000".equals(btnStr)) {
                EventBusUtils.post(new JumpFragmentEvent(2));
            } else {
                // The jump URL is passed on unchecked here, unlike the "+8888" branch which needs
                // it non-empty.
                Intent intent = new Intent(getActivity(), EasyWebActivity.class);
                intent.putExtra("url", jumpUrl);
                startActivity(intent);
            }
        }
    }

    /**
     * Pushes the current stepCount into the sport view and posts UpdateStepEvent so other
     * subscribers can read BaseApplication.stepCount; errors from the view are printed and
     * ignored.
     */
    public final void updateStepCount() {
        Log.e("HomeFragment", "updateStepCount : " + stepCount);
        try {
            sportView.setProgress(stepCount);
            sportView.startAnimation();
            EventBus.getDefault().post(new UpdateStepEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isManual marks a user tap; it decides whether an empty reply shows a toast or starts the
     * 10-second interstitial timer.
     */
    public final void requestHomeDialog(boolean isManual) {
        HomeDialogRequest request = new HomeDialogRequest();
        ApiClient.getInstance().request(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HomeDialogInfoResponse>() {
                    @Override
                    public void onNext(HomeDialogInfoResponse response) {
                        handleDialogInfo(response, isManual);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request is handled exactly like a missing reply, so a manual
                        // request still gets its toast.
                        handleDialogInfo(null, isManual);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Picks what the dialog reply shows: type 1 stores the protocol ads and shows the agreement
     * dialog, type 2 stores sign info and shows the sign dialog, and any other type refreshes the
     * sign countdown and either starts the interstitial timer or shows a toast.
     */
    public final void handleDialogInfo(HomeDialogInfoResponse response, boolean isManual) {
        if (response != null) {
            HomeDialogInfoResponse.DataEntity data = response.getData();
            if (data != null) {
                int dialogType = data.getDialogType();//1：协议弹框  2：签到弹框 其他：不弹框
                if (dialogType == 1) {
                    HomeDialogInfoResponse.ProtocolDialogInfo protocolDialogInfo = data.getProtocolDialogInfo();
                    if (protocolDialogInfo != null) {
                        double newPeopleAward = protocolDialogInfo.getNewPeopleAward();
                        protocolBannerAd = protocolDialogInfo.getBannerAd();
                        protocolRewardAd = protocolDialogInfo.getRewardAd();
                        protocolMkMoreMoneyAd = protocolDialogInfo.getMkMoreMoneyAd();
                        protocolMkMoreMoneyBottomAd = protocolDialogInfo.getMkMoreMoneyBottomAd();
                        // The banner ad is read without a check, so a type-1 reply must carry one.
                        showAgreementDialog(newPeopleAward, protocolBannerAd.getCodeId());
                    }
                } else if (dialogType == 2) {
                    HomeDialogInfoResponse.SignDialogInfo signDialogInfo = data.getSignDialogInfo();
                    keepSignDay = signDialogInfo.getKeepSignDay();
                    leftSignDay = signDialogInfo.getLeftSignDay();
                    topLevelSignAd = signDialogInfo.getTopLevelSignAd();
                    signBannerAd = signDialogInfo.getBannerAd();
                    showSignDialog();
                } else {
                    // Only the "no dialog" branch refreshes the sign countdown; this value is
                    // passed to the timer as it comes, while applyHomeData multiplies its sign
                    // countdown by 1000.
                    int signCountDownTime = data.getSignCountDownTime();
                    if(signCountDownTime > 0){
                        //刷新签到倒计时
                        if (signTimer != null) {
                            signTimer.cancel();
                        }
                        signTimer = new CountDownTask(11, signCountDownTime, 1000L);
                        BaseApplication.getInstance().startCountDown(signTimer);
                    }
                    // Automatic requests start a fresh 10-second id 10 timer, and its end opens a
                    // random interstitial; a manual request never schedules one.
                    if(!isManual){
                        if(taskTimer!=null){
                            taskTimer.cancel();
                        }
                        taskTimer = new CountDownTask(10, 10*1000, 1000L);
                        BaseApplication.getInstance().startCountDown(taskTimer);
                    }else{
                        // A manual tap gets "please come back later" instead of a scheduled
                        // interstitial.
                        ToastHelper.show("请稍后过来");
                    }
                }
            }else{
                // With missing data or a failed request, only manual requests give feedback;
                // automatic ones do nothing.
                if(isManual){
                    ToastHelper.show("请稍后过来");
                }
            }
        }else{
            if(isManual){
                ToastHelper.show("请稍后过来");
            }
        }

    }

    /**
     * 请求领币接口
     */
    public final void requestAddGoldCoin(int bubbleId, int boxId, int ruleId, int platId, String codeId,
                                    int getGoldCoins) {
        // Builds the claim from the values passed in; the callers use rule ids 1 for the agreement
        // reward, 2 for the sign red bag and 8 for bubbles.
        AddGoldCoinRequest request = new AddGoldCoinRequest();
        request.setBubbleId(bubbleId);
        request.setBoxId(boxId);
        request.setRuleId(ruleId);
        request.setAdPlatform(platId);
        request.setCodeId(codeId);//（广告ID）
        request.setGetGoldCoins(getGoldCoins);//本次领到的金币数量
        // On success the new totals are broadcast as AddGoldCoinEvent, the event type
        // updateGoldCoinAndCash subscribes to; failures give no callback here.
        AddGoldCoinClient.create(new AddGoldCoinClient.AddGoldCoinCallback() {
            @Override
            public void onSuccess(AddGoldCoinResponse data) {
                if (data != null && data.getData() != null) {
                    int goldCoins = data.getData().getGoldCoins();
                    double cash = data.getData().getCash();
                    EventBusUtils.post(new AddGoldCoinEvent(goldCoins, cash));
                }
            }
        }).addGoldCoin(request);
    }

    /**
     * 请求泡泡点击事件
     */
    public final void requestBubbleClick(View view, int bubbleId) {
        // A bubble tap cancels the pending interstitial timer before the request goes out.
        if (taskTimer != null) {
            taskTimer.cancel();
        }
        BubbleClickRequest request = new BubbleClickRequest();
        // The id sent is the bubble's flag value from the home data, not its position; for bubble
        // 1 that may be 0.
        request.setBubbleId(bubbleId);
        ApiClient.getInstance().request(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BubbleClickResponse>() {
                    @Override
                    public void onNext(BubbleClickResponse response) {
                        if (response != null && response.getData() != null) {
                            BubbleClickResponse.DataEntity data = response.getData();
                            long countDown = data.getCountDown();//倒计时秒数
                            int nextAction = data.getNextAction();//1-激励视频
                            int totalGoldCoins = data.getTotalGoldCoins();// 总现金币
                            String pageUrl = data.getLotteryTurntableUrl();
                            AdBean rewardAd = data.getRewardAd();
                            bubbleMoneyAd = data.getMkMoreMoneyAd();
                            bubbleMoneyBottomAd =data.getMkMoreMoneyBottomAd();
                            // Rule id stays 0 only if the view is none of the four bubbles; all
                            // four bubbles use 8.
                            int ruleId = 0;
                            if(view==binding.bubble1){
                                ruleId = 8;
                            } else {
                                // Bubbles 2 to 4 are hidden at once when the server returns a
                                // countdown, rather than waiting for the next refresh.
                                if (countDown > 0 && bubbleId > 0 && view != null) {
                                    view.setVisibility(View.GONE);
                                }
                                if(view==binding.bubble2){
                                    ruleId = 8;
                                    if (bubble2Timer != null) {
                                        bubble2Timer.cancel();
                                    }
                                    // The timer is restarted even when the countdown is 0; its
                                    // end, like any bubble timer end, reloads the home data.
                                    bubble2Timer = new CountDownTask(1, countDown * 1000, 1000L);
                                    BaseApplication.getInstance().startCountDown(bubble2Timer);
                                } else if(view==binding.bubble3){
                                    ruleId = 8;
                                    if (bubble3Timer != null) {
                                        bubble3Timer.cancel();
                                    }
                                    bubble3Timer = new CountDownTask(2, countDown * 1000, 1000L);
                                    BaseApplication.getInstance().startCountDown(bubble3Timer);
                                }else if(view==binding.bubble4){
                                    ruleId = 8;
                                    if (bubble4Timer != null) {
                                        bubble4Timer.cancel();
                                    }
                                    bubble4Timer = new CountDownTask(3, countDown * 1000, 1000L);
                                    BaseApplication.getInstance().startCountDown(bubble4Timer);
                                }
                            }
                            // Next action 1 shows a reward video dialog, 2 opens the turntable
                            // page with the user id, 3 posts JumpFragmentEvent(2), and any other
                            // value does nothing more.
                            if (nextAction == 1) {
                                if(rewardAd!=null){
                                    String codeId = rewardAd.getCodeId();//广告ID
                                    int getGoldCoin = rewardAd.getGetGoldCoin();
                                    // from 2 marks a bubble reward, so the dismissal claims coins
                                    // with this rule id and may show the bubble make-more-money
                                    // dialog.
                                    showRewardGoldCoinDialog(bubbleId, ruleId, 2, 0, getGoldCoin,
                                            totalGoldCoins, codeId, 0);
                                }
                            } else if (nextAction == 2) {
                                if(!TextUtils.isEmpty(pageUrl)){
                                    Intent intent = new Intent(getActivity(), TurnTableWebViewActivity.class);
                                    if (AppState.userId > 0) {
                                        intent.putExtra("url", pageUrl + "?userId=" + AppState.userId);
                                    } else {
                                        if (PreferenceStore.getInt("user_id") != 0) {
                                            intent.putExtra("url", pageUrl + "?userId=" + PreferenceStore.getInt("user_id"));
                                        } else {
                                            intent.putExtra("url", pageUrl);
                                        }
                                    }
                                    startActivity(intent);
                                }
                            } else if (nextAction == 3) {
                                EventBusUtils.post(new JumpFragmentEvent(2));
                            }

                        }
                    }


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The agreement dialog's links open the user agreement or privacy policy; its reward button
     * shows the protocol reward dialog and then closes the agreement dialog.
     */
    public final void showAgreementDialog(double cash, String adId) {
        AgreementDialog dialog = AgreementDialog.newInstance(cash, adId);
        dialog.setListener(new AgreementDialog.AgreementListener() {
            @Override
            public void onUserAgreementClick() {
                homeNavigator.openUserAgreement(getActivity());
                ClickTracker.track(AdPlacement.AGREEMENT_LINK_CLICK);
            }

            @Override
            public void onPrivacyPolicyClick() {
                homeNavigator.openPrivacyPolicy(getActivity());
                ClickTracker.track(AdPlacement.AGREEMENT_LINK_CLICK);
            }

            @Override
            public void onRewardClick() {
                ClickTracker.track(AdPlacement.AGREEMENT_REWARD_CLICK);
                if (protocolRewardAd != null) {
                    // from 1 with rule 1 marks the new-user protocol reward; the coin amount is 0
                    // here and the cash value carries the award.
                    showRewardGoldCoinDialog(0, 1, 1, cash, 0, 0, protocolRewardAd.getCodeId(), 1);
                }
                dialog.dismiss();
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "user_agreement_dialog");
    }

    /**
     * from decides the follow-up on dismissal: 1 claims with rule 1 and may show the protocol
     * make-more-money dialog, 2 claims with bubbleRuleId and may show the bubble one; any other
     * value does nothing.
     */
    public final void showRewardGoldCoinDialog(int bubbleId,int bubbleRuleId, int from, double cash, int
            rewardGoldCoins, int
            totalGoldCoins, String codeId, int
            ruleId) {
        RewardGoldCoinDialog dialog = RewardGoldCoinDialog.newInstance(from,
                cash, rewardGoldCoins,
                totalGoldCoins,
                codeId);
        dialog.setListener(new RewardGoldCoinDialog.RewardDismissListener() {
            @Override
            public void onDismiss() {
                // The protocol branch ignores bubbleRuleId for the claim but passes it on to the
                // make-more-money dialog.
                if(from ==1){
                    requestAddGoldCoin(bubbleId, 0, 1, 1, codeId, rewardGoldCoins);
                    if (protocolMkMoreMoneyAd != null && protocolMkMoreMoneyBottomAd !=null) {
                        showMakeMoreMoneyDialog(bubbleRuleId, from, AdPlacement.MAKE_MORE_MONEY_PROTOCOL, cash, rewardGoldCoins, totalGoldCoins, protocolMkMoreMoneyAd.getCodeId(), protocolMkMoreMoneyBottomAd.getCodeId());
                    }

                } else if(from == 2){
                    // The claim is sent before the next dialog opens; the balance text changes
                    // only when the success event arrives.
                    requestAddGoldCoin(bubbleId, 0, bubbleRuleId, 1, codeId, rewardGoldCoins);
                    if (bubbleMoneyAd != null && bubbleMoneyBottomAd !=null) {
                        showMakeMoreMoneyDialog(bubbleRuleId, from, AdPlacement.MAKE_MORE_MONEY_BUBBLE, cash, rewardGoldCoins, totalGoldCoins, bubbleMoneyAd.getCodeId(), bubbleMoneyBottomAd.getCodeId());
                    }

                }

            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "rewardGoldCoin");
    }

    /**
     * Shows the sign dialog from the stored sign fields; its button opens the sign red bag using
     * the top-level ad's coin amount and ad id.
     */
    public final void showSignDialog() {
        signDialog = SignDialog.newInstance(0, keepSignDay, leftSignDay, 0, topLevelSignAd.getCodeId(), signBannerAd.getCodeId());
        signDialog.setListener(new SignDialog.SignActionListener() {
            @Override
            public void onSignButtonClick() {
                ClickTracker.track(AdPlacement.SIGN_CLICK);
                showRedBagDialog(4, topLevelSignAd.getGetGoldCoin(), topLevelSignAd.getCodeId());
            }
        });
        signDialog.show(getActivity().getSupportFragmentManager(), "sign_dialog");
    }

    /**
     * On dismissal the sign coins are claimed with rule 2 and then requestSignMore runs, which may
     * open the red bag open dialog.
     */
    public final void showRedBagDialog(int from, int rewardGoldCoins, String codeId) {
        RedBagDialog dialog = RedBagDialog.newInstance(AdPlacement.RED_BAG_SIGN, from, rewardGoldCoins,
                codeId);
        dialog.setDismissListener(new RedBagDialog.DismissListener() {
            @Override
            public void dismiss() {
                requestAddGoldCoin(0, 0, 2, 1, codeId, rewardGoldCoins);
                requestSignMore();
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "redbag");
    }

    /**
     * Ends the sign flow: closing it dismisses the sign dialog too, follows redBagAction, then
     * reloads the home data quietly and asks for the next dialog once.
     */
    public final void showRedBagOpenDialog(int rewardGoldCoins, int totalGoldCoins, double leftCashOut,
                                      String codeId) {
        RedBagOpenDialog dialog = RedBagOpenDialog.newInstance(AdPlacement.RED_BAG_OPEN, rewardGoldCoins,
                totalGoldCoins, leftCashOut, codeId);
        dialog.setListener(new RedBagOpenDialog.RedBagDismissListener() {
            @Override
            public void dismiss() {
                if (signDialog != null) {
                    signDialog.dismiss();
                }
                dialog.dismiss();
                // Action 1 asks for the next dialog here, which is why the request after the
                // refresh is skipped for that action; action 2 opens the turntable page.
                if (redBagAction == 1) {
                    requestHomeDialog(false);
                } else if (redBagAction == 2) {
                    if (!TextUtils.isEmpty(pageUrl)) {
                        String url = pageUrl;
                        if (AppState.userId > 0) {
                            url = pageUrl + "?userId=" + AppState.userId;
                        } else {
                            if (PreferenceStore.getInt("user_id") != 0) {
                                url = pageUrl + "?userId=" + PreferenceStore.getInt("user_id");
                            }
                        }

                        Logger.debug("rrr", "url=" + url);
                        Intent intent = new Intent(getActivity(), TurnTableWebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
                // The refresh runs without the loading layout so the new balance and sign state
                // show without a blank screen.
                refreshHome(false);
                // nextAction为1时上面已请求过弹框
                if (redBagAction != 1) {
                    requestHomeDialog(false);
                }
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "red_bag_open");
    }

    /**
     * Sets up the step dial before any steps are known, starting at progress 0 with a -235 to 55
     * angle range and 8000 passed to setAvg; tapping the dial replays its animation.
     */
    public final void setupSportView() {
        try {
            sportView.setProgress(0);
            sportView.setStartAngle(-235);
            sportView.setEndAngle(55);
            sportView.setAvg(8000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The animation starts outside the try block, so it runs even if one of the setters
        // throws.
        sportView.startAnimation();

        sportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sportView.startAnimation();
            }
        });
    }

    /**
     * Shows the make-more-money dialog; only when it came from the protocol reward (from 1) does
     * its dismissal ask for the next home dialog, bubble rewards end here.
     */
    public final void showMakeMoreMoneyDialog(final int ruleId, final int from, final int source, double cash, int
            rewardGoldCoins, int
            totalGoldCoins, String codeId, String bannerCodeId) {
        MakeMoreMoneyDialog dialog = MakeMoreMoneyDialog.newInstance(from, source, rewardGoldCoins, totalGoldCoins, cash, codeId, bannerCodeId);
        dialog.setDismissListener(new MakeMoreMoneyDialog.DismissListener() {
            @Override
            public void onDismiss() {
                if(from==1){
                    requestHomeDialog(false);
                }
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "makemoremoney");
    }
}
