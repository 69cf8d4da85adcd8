/*
 * Shows a home screen with the live step count from a bound step service, plus the coin balance,
 * sign-in streak, game bubbles and sized cards from the server. initData fetches the home data and
 * the dialog info, and the dialog info picks an agreement dialog, a sign dialog or countdowns.
 * Countdown ends arrive as HomeCountDownEvent and do one of three things: mark a dialog refresh
 * for the next resume, show a random turntable or blind box dialog, or reload the home data. In
 * the sign flow, the sign button opens a red bag; its dismissal credits coins and asks for more
 * sign data; the opened red bag's dismissal follows nextAction and reloads. Coin credits come back
 * as AddGoldCoinEvent to update the coin text, and step counts are polled every pollDelay
 * milliseconds through pollHandler.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lorleza.base.BaseApplication;
import com.lorleza.base.BaseFragment;
import com.lorleza.base.bean.AdBean;
import com.lorleza.base.eventbus.AddGoldCoinEvent;
import com.lorleza.base.eventbus.HomeCountDownEvent;
import com.lorleza.base.eventbus.JumpFragmentEvent;
import com.lorleza.base.eventbus.UpdateStepEvent;
import com.lorleza.base.utils.SpanUtils;
import com.lorleza.base.view.SportView;
import com.lorleza.home.databinding.FragmentHomeMarket1Binding;
import com.lorleza.home.request.HomeDialogRequest;
import com.lorleza.home.request.HomeRequest;
import com.lorleza.home.request.SignMoreRequest;
import com.lorleza.home.response.HomeDialogInfoResponse;
import com.lorleza.home.response.HomeResponse;
import com.lorleza.home.response.SignResponse;
import com.lorleza.jibubao.R;
import com.lorleza.network.ad.dialog.AgreementDialog;
import com.lorleza.network.ad.dialog.InsertScreenBlindboxDialog;
import com.lorleza.network.ad.dialog.InsertScreenTurnTableDialog;
import com.lorleza.network.ad.dialog.RedBagDialog;
import com.lorleza.network.ad.dialog.RedBagOpenDialog;
import com.lorleza.network.ad.dialog.SignDialog;
import com.lorleza.network.addgoldcoin.bean.AddGoldCoinRequest;
import com.lorleza.network.addgoldcoin.bean.AddGoldCoinResponse;
import com.lorleza.network.webview.turntable.TurnTableWebViewActivity;
import com.today.step.lib.TodayStepService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AddGoldCoinClient;
import unnamed.AdPlacement;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.ClickTracker;
import unnamed.CountDownTask;
import unnamed.ErrorCallback;
import unnamed.EventBusUtils;
import unnamed.FastClickGuard;
import unnamed.HomeNavigator;
import unnamed.LoadingCallback;
import unnamed.LoadingHelper;
import unnamed.Logger;
import unnamed.MathUtils;
import unnamed.MiniGameLauncher;
import unnamed.NumberFormatter;
import unnamed.PreferenceStore;
import unnamed.ScreenUtils;
import unnamed.ServiceFactory;
import unnamed.StepCounterService;
import unnamed.StepFormatter;
import unnamed.StepServiceStarter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastHelper;

/**
 * The fields are state shared by network callbacks, dialog listeners and the step poll. Values
 * such as nextAction, rewardAd and the two sign ads are stored by one response and read later by a
 * dialog listener, so they must be set before the matching dialog is shown.
 */
public class Market1HomeFragment extends BaseFragment<FragmentHomeMarket1Binding> {
    /**
     * Null until onServiceConnected runs; while it is null the poll callback skips the read but
     * still reschedules itself.
     */
    public StepCounterService stepService;
    public ServiceConnection stepConnection;
    /**
     * Created in the constructor with a StepPollCallback, so it runs on the looper of the thread
     * that constructs the fragment; message what 0 is the only poll message.
     */
    public Handler pollHandler;
    /**
     * Milliseconds between step reads, used for the first poll after connecting and for every
     * reschedule.
     */
    public long pollDelay = 3000L;
    /**
     * Last count read from the service; the poll compares new reads against it so views are
     * redrawn only when the count changes.
     */
    public int steps;
    /**
     * Set by the agreement branch of applyDialogInfo and read by that dialog's reward click for
     * its code id.
     */
    public AdBean rewardAd;
    /**
     * Sign countdowns are created with id 11 both in applyHomeData and applyDialogInfo, and the
     * stored one is cancelled before a new one replaces it.
     */
    public CountDownTask signCountDown;
    /**
     * The bubble countdowns use ids 1, 2 and 3 for bubbles 2, 3 and 4, so their ends take the
     * reload branch of onEventHomeSignCountDownEnd.
     */
    public CountDownTask bubble2CountDown;
    public CountDownTask bubble3CountDown;
    public CountDownTask bubble4CountDown;
    public SportView sportView;
    public SignDialog signDialog;
    /**
     * Copied from the home data; a sign countdown starts only while it is above zero.
     */
    public int signRemainingNum;
    /**
     * Both sign ads come from the sign dialog info and must be set before showSignDialog, which
     * reads their code ids without a null check.
     */
    public AdBean topLevelSignAd;
    public AdBean bannerSignAd;
    /**
     * Looked up in onViewCreated; the agreement links, both cash-out clicks and the reward-task
     * click go through it.
     */
    public HomeNavigator homeNavigator;

    public Market1HomeFragment() {
        pollHandler = new Handler(new StepPollCallback());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The step service is bound when the view is created, so it is unbound with the view; an
        // unbound connection never arrives to start the poll again.
        if (stepConnection != null) {
            activity.unbindService(stepConnection);
            // Clearing the field keeps a later onDestroyView from unbinding the same connection
            // twice when no new bind happened in between.
            stepConnection = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pollHandler != null) {
            // Passing null drops every pending message, which ends the poll chain that each
            // handled message would otherwise reschedule.
            pollHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Set when a countdown with id 11 ends and consumed by the next ON_RESUME.
     */
    public boolean needRefreshForeground = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHomeSignCountDownEnd(HomeCountDownEvent event) {
        if (event != null) {
            if (event.getCountDownFrom() == 11) {
                needRefreshForeground = true;
            } else if (event.getCountDownFrom() == 10) {
                Random random = new Random();
                int randomInt = random.nextInt(2);
                // With nextInt(2), each dialog is picked about half the time, and only when
                // userType is 1.
                if (AppState.userType == 1) {
                    if (randomInt == 0) {
                        showTurnTableDialog();
                    } else {
                        showBlindboxDialog();
                    }
                }
            } else {
                loadHome(false);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The service is started through the shared starter with the application context, then
        // started and bound again from the activity so this fragment receives the binder.
        StepServiceStarter.startStepService(BaseApplication.getInstance());
        if (getActivity() != null) {
            startStepService(getActivity());
        }
        // homeNavigator and sportView are set here, before initSportView and before any listener
        // or step update that uses them.
        homeNavigator = ServiceFactory.getService(HomeNavigator.class);
        sportView = binding.sportView;
        initSportView();
        initLifecycle();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGoldCoinAndCash(AddGoldCoinEvent event) {
        if (event != null) {
            int goldCoins = event.getGoldCoins();
            binding.goldCoinsText.setText(String.valueOf(goldCoins));
        }
    }

    @Override
    public void initData() {
        // This is the only call with showLoading true, so only the first load and reload drive the
        // loading, error and success screens.
        loadHome(true);
        requestHomeDialog(false);
    }

    public final void initLifecycle() {
        // Annotated LifecycleObserver callbacks; only pause and resume do work, and the others
        // only log.
        getLifecycle().addObserver(new LifecycleObserver() {
                                       @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
                                       public void create() {
                                           Logger.debug("zlj", "homeFragment onCreate");
                                       }

                                       @OnLifecycleEvent(Lifecycle.Event.ON_START)
                                       public void start() {
                                           Logger.debug("zlj", "homeFragment onStart");
                                       }

                                       @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                                       public void pause() {
                                           Logger.debug("zlj", "homeFragment onPause");
                                           // Stops the 10-second refresh countdown while paused;
                                           // it is started again only by a later applyDialogInfo
                                           // with a non-dialog response.
                                           if (refreshCountDown != null) {
                                               refreshCountDown.cancel();
                                           }
                                       }

                                       @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                                       public void resume() {
                                           Logger.debug("zlj", "homeFragment onResume");
                                           // The flag is cleared here, so a sign countdown's end
                                           // asks for the home dialog at one resume only.
                                           if (needRefreshForeground) {
                                               needRefreshForeground = false;
                                               requestHomeDialog(false);
                                           }
                                       }

                                       @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                                       public void stop() {
                                           Logger.debug("zlj", "homeFragment onStop");
                                       }

                                       @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                                       public void destroy() {
                                           Logger.debug("zlj", "homeFragment onDestroy");
                                       }
                                   }
        );
    }

    public String nextRedBagUrl;
    public int nextAction;

    /**
     * Asks the server for the next sign step after a red bag has been collected. nextAction and
     * nextRedBagUrl are stored as fields because the opened red bag's dismiss listener reads them
     * later. A response without keepMakeMoney still updates them but shows no dialog, and errors
     * show nothing.
     */
    public final void requestSignMore() {
        SignMoreRequest request = new SignMoreRequest();
        ApiClient.getInstance().request(request).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SignResponse>() {
            @Override
            public void onNext(SignResponse value) {
                if (value != null) {
                    SignResponse.DataEntity data = value.getData();
                    if (data != null) {
                        int goldCoins = data.getGoldCoins();
                        int totalGoldCoins = data.getTotalGoldCoins();
                        double leftCashOut = data.getLeftCashOut();
                        AdBean keepMakeMoneyAd = data.getKeepMakeMoney();
                        nextAction = data.getNextAction();
                        nextRedBagUrl = data.getLotteryTurntableUrl();
                        if (keepMakeMoneyAd != null) {
                            // The keepMakeMoney ad's code id goes to the opened red bag, together
                            // with the coin totals and cash-out values from this response.
                            showRedBagOpenDialog(goldCoins, totalGoldCoins, leftCashOut, keepMakeMoneyAd.getCodeId());
                        }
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

    public final void showBlindboxDialog() {
        InsertScreenBlindboxDialog insertScreenBlindboxDialog = new InsertScreenBlindboxDialog();
        insertScreenBlindboxDialog.setListener(new InsertScreenBlindboxDialog.InsertScreenListener() {
            @Override
            public void onGoOnClick() {
                // The go-on button only posts a JumpFragmentEvent with value 2; this class does
                // not handle that event.
                EventBusUtils.post(new JumpFragmentEvent(2));
            }
        });
        insertScreenBlindboxDialog.show(getActivity().getSupportFragmentManager(), "blindbox");
    }

    public String mTurnTableUrl;

    public final void showTurnTableDialog() {
        InsertScreenTurnTableDialog insertScreenTurnTableDialog = new InsertScreenTurnTableDialog();
        insertScreenTurnTableDialog.setListener(new InsertScreenTurnTableDialog.InsertScreenListener() {
            @Override
            public void onGoOnClick() {
                // Nothing opens while mTurnTableUrl is empty, which holds until applyHomeData has
                // read a turntable from the home data.
                if (!TextUtils.isEmpty(mTurnTableUrl)) {
                    Intent turnTable = new Intent(getActivity(), TurnTableWebViewActivity.class);
                    // If neither id is known, the page opens without one.
                    if (AppState.userId > 0) {
                        // For a url U and AppState.userId 42 the page gets U + "?userId=42"; the
                        // stored "user_id" is used only when AppState.userId is zero or negative.
                        turnTable.putExtra("url", mTurnTableUrl + "?userId=" + AppState.userId);
                    } else if (PreferenceStore.getInt("user_id") != 0) {
                        turnTable.putExtra("url", mTurnTableUrl + "?userId=" + PreferenceStore.getInt("user_id"));
                    } else {
                        turnTable.putExtra("url", mTurnTableUrl);
                    }
                    startActivity(turnTable);
                }
            }
        });
        insertScreenTurnTableDialog.show(getActivity().getSupportFragmentManager(), "turn_table");
    }

    public final void showSignDialog() {
        // Both sign ads must already be set by the sign branch of applyDialogInfo; the dialog is
        // kept in signDialog so the opened red bag can close it later.
        signDialog = SignDialog.newInstance(0, keepSignDay, leftSignDay, 0, topLevelSignAd.getCodeId(), bannerSignAd.getCodeId());
        signDialog.setListener(new SignDialog.SignActionListener() {
            @Override
            public void onSignButtonClick() {
                // The sign click opens a red bag with source 4 and the top-level ad's coin amount,
                // and leaves the sign dialog open until the opened red bag is dismissed.
                ClickTracker.track(AdPlacement.AD_SIGN);
                showRedBagDialog(4, topLevelSignAd.getGetGoldCoin(), topLevelSignAd.getCodeId());
            }
        });
        signDialog.show(getActivity().getSupportFragmentManager(), "sign_dialog");
    }

    public final void initSportView() {
        try {
            // The arc runs from -235 to 55 degrees, a 290-degree sweep, with 8000 passed to
            // setAvg; progress stays at 0 until the service reports a count.
            sportView.setProgress(0);
            sportView.setStartAngle(-235.0F);
            sportView.setEndAngle(55.0F);
            sportView.setAvg(8000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sportView.startAnimation();
        sportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sportView.startAnimation();
            }
        });
    }

    public final void updateStepCount() {
        Log.e("HomeFragment", "updateStepCount : " + steps);
        try {
            // Progress, animation, texts and the UpdateStepEvent share one try, so an exception
            // from any of them skips the steps after it.
            sportView.setProgress(steps);
            sportView.startAnimation();
            updateStepViews();
            // UpdateStepEvent carries no count; each caller sets BaseApplication.stepCount to
            // steps before calling this method.
            EventBus.getDefault().post(new UpdateStepEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateStepViews() {
        // Shows the raw count and a NumberFormatter version; the formatted string, not the int, is
        // what formatLaps receives.
        binding.stepCountText.setText(String.valueOf(steps));
        String count = NumberFormatter.format(steps);
        binding.stepInfoText.setText(count);
        // Zero or a negative count shows the fixed encouragement texts and hides the laps line;
        // any positive count shows calories and laps.
        if (steps > 0) {
            binding.stepTitleText.setText("恭喜您!");
            binding.stepSubtitleText.setText(StepFormatter.formatCalories(steps));
            binding.lapsText.setVisibility(View.VISIBLE);
            String laps = StepFormatter.formatLaps(count);
            binding.lapsText.setText("相当于绕水立方行走" + laps + "圈");
        } else {
            binding.stepTitleText.setText("坚持走路就是健康赢家");
            binding.stepSubtitleText.setText("快行动起来吧");
            binding.lapsText.setVisibility(View.GONE);
        }
    }

    /**
     * Stored from the sign dialog info and passed to SignDialog by showSignDialog.
     */
    public int keepSignDay;
    public int leftSignDay;

    /**
     * showToast decides both whether an empty or non-dialog response shows a toast and whether the
     * 10-second refresh countdown starts; every call in this class passes false.
     */
    public final void requestHomeDialog(boolean showToast) {
        HomeDialogRequest request = new HomeDialogRequest();
        // Errors are dropped, so a failed request shows no dialog and starts no countdown.
        ApiClient.getInstance().request(request).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HomeDialogInfoResponse>() {
            @Override
            public void onNext(HomeDialogInfoResponse value) {
                applyDialogInfo(value, showToast);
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
     * Shows the opened red bag. On dismissal it follows nextAction, then reloads the home data and,
     * unless nextAction 1 has asked for it already, the dialog info.
     */
    public final void showRedBagOpenDialog(int goldCoins, int totalGoldCoins, double leftCashOut, String codeId) {
        // Built with AD_RED_BAG_OPEN and the coin totals from the sign-more response; the listener
        // closes this dialog itself.
        RedBagOpenDialog redBagOpenDialog = RedBagOpenDialog.newInstance(AdPlacement.AD_RED_BAG_OPEN, goldCoins, totalGoldCoins, leftCashOut, codeId);
        redBagOpenDialog.setListener(new RedBagOpenDialog.RedBagDismissListener() {
            @Override
            public void dismiss() {
                // The sign dialog stays open through the red bag and the opened red bag and is
                // closed here.
                if (signDialog != null) {
                    signDialog.dismiss();
                }
                redBagOpenDialog.dismiss();
                // For nextAction 1, the dialog is requested here and not again after loadHome
                // below.
                if (nextAction == 1) {
                    requestHomeDialog(false);
                } else if (nextAction == 2) {
                    // With an empty nextRedBagUrl nothing opens, but the reload and dialog request
                    // below still run; the user id query follows the same rule as
                    // showTurnTableDialog.
                    if (!TextUtils.isEmpty(nextRedBagUrl)) {
                        String redbagUrl = nextRedBagUrl;
                        if (AppState.userId > 0) {
                            redbagUrl = nextRedBagUrl + "?userId=" + AppState.userId;
                        } else {
                            int userId = PreferenceStore.getInt("user_id");
                            if (userId != 0) {
                                redbagUrl = nextRedBagUrl + "?userId=" + PreferenceStore.getInt("user_id");
                            }
                        }
                        Logger.debug("rrr", "url=" + redbagUrl);
                        Intent redBagIntent = new Intent(getActivity(), TurnTableWebViewActivity.class);
                        redBagIntent.putExtra("url", redbagUrl);
                        startActivity(redBagIntent);
                    }
                }
                // Every nextAction, including values other than 1 and 2, reloads the home data
                // without the loading screen.
                loadHome(false);
                if (nextAction != 1) {
                    requestHomeDialog(false);
                }
            }
        });
        redBagOpenDialog.show(getActivity().getSupportFragmentManager(), "red_bag_open");
    }

    public final void showAgreementDialog(double newPeopleAward, String codeId) {
        // codeId is passed through unchanged; applyDialogInfo passes an empty string.
        AgreementDialog agreementDialog = AgreementDialog.newInstance(newPeopleAward, codeId);
        agreementDialog.setListener(new AgreementDialog.AgreementListener() {
            @Override
            public void onUserAgreementClick() {
                homeNavigator.openUserAgreement(getActivity());
                ClickTracker.track(AdPlacement.AD_AGREEMENT);
            }

            @Override
            public void onPrivacyPolicyClick() {
                homeNavigator.openPrivacyPolicy(getActivity());
                ClickTracker.track(AdPlacement.AD_AGREEMENT);
            }

            @Override
            public void onRewardClick() {
                // Credits coins with ruleId 1, adPlatform 1 and the code id of rewardAd, which the
                // agreement branch of applyDialogInfo stored, then closes the dialog.
                ClickTracker.track(AdPlacement.AD_REWARD);
                addGoldCoin(0, 0, 1, 1, rewardAd.getCodeId(), 0);
                agreementDialog.dismiss();
            }
        });
        agreementDialog.show(getActivity().getSupportFragmentManager(), "user_agreement_dialog");
    }

    public final void startStepService(Context context) {
        // startService keeps the service started on its own, and binding with BIND_AUTO_CREATE
        // creates it if it is not running.
        Intent intent = new Intent(context, TodayStepService.class);
        context.startService(intent);
        // The connection is stored in stepConnection inside the call so onDestroyView can unbind
        // the same object.
        context.bindService(intent, stepConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Stub.asInterface wraps the binder in the AIDL interface; a RemoteException on
                // the first read leaves steps unchanged but the poll still starts.
                stepService = StepCounterService.Stub.asInterface(service);
                try {
                    steps = stepService.getCurrentStep();
                    // BaseApplication.stepCount is kept equal to steps wherever the count
                    // changes.
                    BaseApplication.stepCount = steps;
                    updateStepCount();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Starts the poll chain; StepPollCallback reschedules every message, so this
                // single send keeps it going until onDestroy clears the handler.
                pollHandler.sendEmptyMessageDelayed(0, pollDelay);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        }, Context.BIND_AUTO_CREATE);
    }


    public final void applyHomeData(HomeResponse.DataEntity data) {
        // A null data does nothing, so the values already shown stay on screen.
        if (data != null) {
            int goldCoins = data.getGoldCoins();
            binding.goldCoinsText.setText(String.valueOf(goldCoins));
            binding.goldCashText.setVisibility(View.GONE);
            // The cast drops everything below whole thousands before multiplying by 0.1; with
            // plain division 12345 coins give 12.345, then 12, then 1.2, and 999 coins give 0.
            int cashGold = (int) MathUtils.divide(goldCoins, 1000.0);
            double rmb = MathUtils.multiply(cashGold, 0.1);
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("我的现金币：");
            spanUtils.setFontSize(12, true);
            spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_8A8A8A));

            spanUtils.append(String.valueOf(goldCoins));
            spanUtils.setFontSize(12, true);
            spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_F4388A));

            spanUtils.append("\n");
            spanUtils.append("≈" + rmb + "元");
            spanUtils.setFontSize(12, true);
            spanUtils.setForegroundColor(ContextCompat.getColor(getContext(), R.color.font_color_F4388A));
            SpannableStringBuilder spannableStringBuilder = spanUtils.create();

            // goldCashText is hidden above, so only its text is refreshed here.
            binding.goldCashText.setText(spannableStringBuilder);
            // cash, gotCash and open_id are captured by both cash-out listeners, so each click
            // opens with the values from the response that set the listener.
            double cash = data.getCash();
            boolean gotCash = data.isGotCash();
            String open_id = data.getOpen_id();
            // The container stays hidden in every branch; only its width changes with userType.
            // Other userType values keep the current width.
            binding.cashOutContainer.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = binding.cashOutContainer.getLayoutParams();
            // userType 1 shows the cash-out text with the qb_px_240 width; userType 2 hides it
            // with the qb_px_200 width.
            if (AppState.userType == 1) {
                binding.cashOutText.setText("提现");
                binding.cashOutText.setVisibility(View.VISIBLE);
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.qb_px_240);
            } else if (AppState.userType == 2) {
                binding.cashOutText.setText("换话费");
                binding.cashOutText.setVisibility(View.GONE);
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.qb_px_200);
            }
            binding.cashOutContainer.setLayoutParams(layoutParams);
            binding.cashOutText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeNavigator.openCashOut(getActivity(), cash, gotCash, open_id);
                }
            });
            // The turntable dialog's go-on opens this page.
            HomeResponse.LotteryTurntable lotteryTurntable = data.getLotteryTurntable();
            if (lotteryTurntable != null) {
                mTurnTableUrl = lotteryTurntable.getJumpUrl();
            }
            int signDay = data.getSignDay();
            binding.signDaysText.setText("连续签到" + signDay + "天");
            binding.signDaysText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            signRemainingNum = data.getSignRemainingNum();
            // Server countdowns here are in seconds: 90 becomes a 90000 ms countdown ticking every
            // 1000 ms, and the previous sign countdown is cancelled before being replaced.
            if (signRemainingNum > 0) {
                int signCountDownTime = data.getSignCountDown();
                if (signCountDownTime > 0) {
                    if (signCountDown != null) {
                        signCountDown.cancel();
                    }
                    signCountDown = new CountDownTask(11, signCountDownTime * 1000, 1000L);
                    BaseApplication.getInstance().startCountDown(signCountDown);
                }
            }
            int bubble2 = data.getBubble2();
            int bubble3 = data.getBubble3();
            int bubble4 = data.getBubble4();
            // Bubble 1 is always clickable, while bubbles 2 to 4 are hidden when their value is 0;
            // each click returns early when FastClickGuard.isFastClick() is true and otherwise
            // launches a fixed mini game.
            binding.bubble1View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    MiniGameLauncher.prepare();
                    MiniGameLauncher.launch("huanlecaizi");
                }
            });
            binding.bubble2View.setVisibility(bubble2 == 0 ? View.GONE : View.VISIBLE);
            binding.bubble3View.setVisibility(bubble3 == 0 ? View.GONE : View.VISIBLE);
            binding.bubble4View.setVisibility(bubble4 == 0 ? View.GONE : View.VISIBLE);
            binding.bubble2View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    MiniGameLauncher.prepare();
                    MiniGameLauncher.launch("meimeixiaoxiaole");
                }
            });
            binding.bubble3View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    MiniGameLauncher.prepare();
                    MiniGameLauncher.launch("malufeiche");
                }
            });
            binding.bubble4View.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FastClickGuard.isFastClick()) {
                        return;
                    }
                    MiniGameLauncher.prepare();
                    MiniGameLauncher.launch("xingfucanting");
                }
            });

            int bubble2CountDownTime = data.getBubble2CountDown();
            int bubble3CountDownTime = data.getBubble3CountDown();
            int bubble4CountDownTime = data.getBubble4CountDown();
            // A bubble countdown starts only when its bubble is hidden and its countdown is
            // positive, in seconds times 1000; its end reloads the home data, which can show the
            // bubble again.
            if (bubble2 == 0 && bubble2CountDownTime > 0) {
                if (bubble2CountDown != null) {
                    bubble2CountDown.cancel();
                }
                bubble2CountDown = new CountDownTask(1, bubble2CountDownTime * 1000, 1000L);
                BaseApplication.getInstance().startCountDown(bubble2CountDown);
            }
            if (bubble3 == 0 && bubble3CountDownTime > 0) {
                if (bubble3CountDown != null) {
                    bubble3CountDown.cancel();
                }
                bubble3CountDown = new CountDownTask(2, bubble3CountDownTime * 1000, 1000L);
                BaseApplication.getInstance().startCountDown(bubble3CountDown);
            }
            if (bubble4 == 0 && bubble4CountDownTime > 0) {
                if (bubble4CountDown != null) {
                    bubble4CountDown.cancel();
                }
                bubble4CountDown = new CountDownTask(3, bubble4CountDownTime * 1000, 1000L);
                BaseApplication.getInstance().startCountDown(bubble4CountDown);
            }


            // allWidth is the screen width minus two qb_px_36 margins; fullWidth is computed the
            // same way, so the half container and the half view get the same width.
            float density = ScreenUtils.getDensity(getActivity());
            float screenWidth = ScreenUtils.getScreenWidth(getActivity(), density);
            int allWidth = (int) (screenWidth - getResources().getDimension(R.dimen.qb_px_36) * 2);
            ViewGroup.LayoutParams wideCardParams = binding.wideCardView.getLayoutParams();
            wideCardParams.width = allWidth;
            // Keeps the 720:318 aspect ratio relative to the screen width
            wideCardParams.height = (int) (screenWidth / 720 * 318);
            binding.wideCardView.setLayoutParams(wideCardParams);
            ViewGroup.LayoutParams halfContainerParams = binding.halfWidthContainer.getLayoutParams();
            int fullWidth = (int) (screenWidth - getResources().getDimension(R.dimen.qb_px_36) * 2);
            halfContainerParams.width = fullWidth / 2;
            binding.halfWidthContainer.setLayoutParams(halfContainerParams);
            LinearLayout.LayoutParams halfViewParams = (LinearLayout.LayoutParams) binding.halfWidthView.getLayoutParams();
            halfViewParams.width = allWidth / 2;
            binding.halfWidthView.setLayoutParams(halfViewParams);
            ViewGroup.LayoutParams rewardTaskParams = binding.rewardTaskView.getLayoutParams();
            // Integer math keeps the 648:502 ratio: an allWidth of 648 gives 502, and 1000 gives
            // 774 after truncation.
            rewardTaskParams.height = allWidth * 502 / 648;
            binding.rewardTaskView.setLayoutParams(rewardTaskParams);
            binding.rewardTaskView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeNavigator.openRewardTask(getActivity());
                }
            });
            ScreenUtils.setLayoutMargin(getActivity(), allWidth - getResources().getDimensionPixelSize(R.dimen.qb_px_20));
            ViewGroup.LayoutParams cashOutParams = binding.cashOutView.getLayoutParams();
            // Integer math: a 1080 screen gives a width of 1080 * 155 / 720 = 232 (from 232.5) and
            // a height of 232 * 52 / 155 = 77 (from 77.8).
            cashOutParams.width = ScreenUtils.getScreenWidth(getActivity(), density) * 155 / 720;
            cashOutParams.height = cashOutParams.width * 52 / 155;
            binding.cashOutView.setLayoutParams(cashOutParams);
            // The view is sized and given a listener but hidden, like cashOutContainer above.
            binding.cashOutView.setVisibility(View.GONE);
            binding.cashOutView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    homeNavigator.openCashOut(getActivity(), cash, gotCash, open_id);
                }
            });
        }
    }


    /**
     * Chooses by dialogType: 1 shows the agreement dialog, 2 the sign dialog, and any other value
     * starts countdowns instead of a dialog.
     */
    public final void applyDialogInfo(HomeDialogInfoResponse response, boolean showToast) {
        if (response != null) {
            HomeDialogInfoResponse.DataEntity data = response.getData();
            if (data != null) {
                int dialogType = data.getDialogType();
                if (dialogType == 1) {
                    HomeDialogInfoResponse.ProtocolDialogInfo protocolDialogInfo = data.getProtocolDialogInfo();
                    if (protocolDialogInfo != null) {
                        double newPeopleAward = protocolDialogInfo.getNewPeopleAward();
                        // rewardAd is stored before the dialog is shown because its reward click
                        // reads it.
                        rewardAd = protocolDialogInfo.getRewardAd();
                        showAgreementDialog(newPeopleAward, "");
                    }
                } else if (dialogType == 2) {
                    HomeDialogInfoResponse.SignDialogInfo signDialogInfo = data.getSignDialogInfo();
                    keepSignDay = signDialogInfo.getKeepSignDay();
                    leftSignDay = signDialogInfo.getLeftSignDay();
                    topLevelSignAd = signDialogInfo.getTopLevelSignAd();
                    bannerSignAd = signDialogInfo.getBannerAd();
                    showSignDialog();
                } else {
                    int countDownTime = data.getSignCountDownTime();
                    if (countDownTime > 0) {
                        if (signCountDown != null) {
                            signCountDown.cancel();
                        }
                        signCountDown = new CountDownTask(11, countDownTime, 1000L);
                        BaseApplication.getInstance().startCountDown(signCountDown);
                    }
                    // With showToast false, a 10000 ms refresh countdown with id 10 starts; its
                    // end shows a random turntable or blind box dialog for userType 1, and the
                    // pause observer cancels it.
                    if (!showToast) {
                        if (refreshCountDown != null) {
                            refreshCountDown.cancel();
                        }
                        refreshCountDown = new CountDownTask(10, 10000L, 1000L);
                        BaseApplication.getInstance().startCountDown(refreshCountDown);
                    } else {
                        ToastHelper.show("请稍后过来");
                    }
                }
            } else {
                // A missing response or data shows the toast only when showToast is true, and
                // otherwise does nothing.
                if (showToast) {
                    ToastHelper.show("请稍后过来");
                }
            }
        } else {
            if (showToast) {
                ToastHelper.show("请稍后过来");
            }
        }
    }

    /**
     * Sends the credit request with the given ids and code id. On success with data it posts
     * AddGoldCoinEvent with the new total and cash, which updateGoldCoinAndCash shows; a null
     * response or data posts nothing.
     */
    public final void addGoldCoin(int bubbleId, int boxId, int ruleId, int adPlatform, String codeId, int getGoldCoin) {
        AddGoldCoinRequest request = new AddGoldCoinRequest();
        request.setBubbleId(bubbleId);
        request.setBoxId(boxId);
        request.setRuleId(ruleId);
        request.setAdPlatform(adPlatform);
        request.setCodeId(codeId);
        request.setGetGoldCoins(getGoldCoin);
        AddGoldCoinClient.create(new AddGoldCoinClient.AddGoldCoinCallback() {
            @Override
            public void onSuccess(AddGoldCoinResponse response) {
                if (response != null) {
                    AddGoldCoinResponse.DataEntity data = response.getData();
                    if (data != null) {
                        int goldCoins = data.getGoldCoins();
                        double cash = data.getCash();
                        EventBusUtils.post(new AddGoldCoinEvent(goldCoins, cash));
                    }
                }
            }
        }).addGoldCoin(request);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_market1;
    }

    // Polls the step service and refreshes the views when the count changes
    public class StepPollCallback implements Handler.Callback {
        /**
         * Only message 0 is handled; returning false lets the Handler's own handleMessage run as
         * well.
         */
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                if (stepService != null) {
                    int counts = steps;
                    try {
                        counts = stepService.getCurrentStep();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    // If getCurrentStep throws, counts keeps the last count, so the screen keeps
                    // it too.
                    if (steps != counts) {
                        steps = counts;
                        BaseApplication.stepCount = steps;
                        updateStepCount();
                    }
                }
                // Rescheduling happens even while stepService is null, so the poll keeps running
                // before the service connects and after a failed read.
                pollHandler.sendEmptyMessageDelayed(0, pollDelay);
            }
            return false;
        }
    }

    /**
     * showLoading true moves the load service through loading, error and success states; false
     * loads silently, as after countdowns and red bags.
     */
    public final void loadHome(final boolean showLoading) {
        HomeRequest request = new HomeRequest();
        ApiClient.getInstance().request(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HomeResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (showLoading) {
                    loadService.showCallback(LoadingCallback.class);
                }
                Logger.debug("pwp", "home interface..onSubscribe");
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged unless showLoading is true, in which case the error
                // screen is shown and reload can retry.
                Logger.debug("pwp", "home interface.." + e.getMessage());

                if (showLoading) {
                    loadService.showCallback(ErrorCallback.class);
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(HomeResponse response) {
                // A response without data is treated as an error for the loading screen and leaves
                // the shown values unchanged.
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
        });
    }

    @Override
    public void reload(View v) {
        initData();
    }

    public CountDownTask refreshCountDown;

    /**
     * source and getGoldCoin go to the dialog. On dismiss the same coin amount is credited with
     * ruleId 2 and adPlatform 1, and requestSignMore continues the sign flow.
     */
    public final void showRedBagDialog(int source, int getGoldCoin, String codeId) {
        RedBagDialog redBagDialog = RedBagDialog.newInstance(AdPlacement.AD_RED_BAG, source, getGoldCoin, codeId);
        redBagDialog.setDismissListener(new RedBagDialog.DismissListener() {
            @Override
            public void dismiss() {
                addGoldCoin(0, 0, 2, 1, codeId, getGoldCoin);
                requestSignMore();
            }
        });
        redBagDialog.show(getActivity().getSupportFragmentManager(), "redbag");
    }
}
