/*
 * Shows the user's profile page: avatar, name, gold-coin and cash balances, step count and an
 * advert banner, plus entry points to settings, cash-out, the coin exchange dialog and other
 * screens. initData fetches PersonalDetailRequest on an IO thread and, back on the main thread,
 * copies the reply into the public fields that refreshContent then draws. The load state view
 * moves between loading, error and success, and reload repeats the fetch. Balances are shared
 * state: the two balance event handlers and the exchange reply overwrite cash and goldCoins and
 * redraw their text views, and a successful exchange posts AddGoldCoinEvent with the new totals.
 * AppState.userType 1 or 2 switches labels, the cash screen and what the banner opens.
 */
package com.lorleza.jibubao.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.lorleza.base.BaseApplication;
import com.lorleza.base.BaseFragment;
import com.lorleza.base.bean.UpdateGoldCoinAcount;
import com.lorleza.base.eventbus.AddGoldCoinEvent;
import com.lorleza.base.eventbus.JumpFragmentEvent;
import com.lorleza.base.eventbus.UpdateStepEvent;
import com.lorleza.jibubao.R;
import com.lorleza.jibubao.databinding.FragmentPersonalBinding;
import com.lorleza.jibubao.request.ExchangeGoldCoinRequest;
import com.lorleza.jibubao.request.PersonalDetailRequest;
import com.lorleza.jibubao.response.ExchangeGoldCoinResponse;
import com.lorleza.jibubao.response.PersonalResponse;
import com.lorleza.network.ad.dialog.GoldCoinExchangeDialog;
import com.lorleza.network.webview.EasyWebActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdPlacement;
import unnamed.AppState;
import unnamed.ClickTracker;
import unnamed.EventBusUtils;
import unnamed.ImageLoader;
import unnamed.ErrorCallback;
import unnamed.LoadingCallback;
import unnamed.LoadingHelper;
import unnamed.Logger;
import unnamed.MathUtils;
import unnamed.MiniGameLauncher;
import unnamed.NumberFormatter;
import unnamed.ScreenUtils;
import unnamed.StatusBarUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastHelper;
import unnamed.ApiClient;

/**
 * 个人信息页面
 */
public class PersonalFragment extends BaseFragment<FragmentPersonalBinding> {
    //~ Public Methods ===============================================================================================================================

    @Override
    public void reload(View v) {
        // Retry hook for the load state view; it re-runs the whole profile fetch, which shows the
        // loading view again through onSubscribe.
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The logger is added once the view exists; a LifecycleRegistry replays events up to its
        // current state, so the observer still logs ON_CREATE at this point.
        registerLifecycleLogger();
        // The listeners read the fields at click time, so they see whatever balance the latest
        // fetch or event wrote, not the values held when they were set.
        setupClickListeners();
    }

    @Override
    public void initData() {
        // Network work runs on Schedulers.io() and the callbacks on the main thread, which the
        // binding updates in onNext need.
        ApiClient.getInstance()
            .request(new PersonalDetailRequest())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<PersonalResponse>() {
                    @Override
                    public void onComplete() {
                    }


                    @Override
                    public void onError(Throwable e) {
                        Logger.debug("xyz", "onError.." + e.getMessage());
                        // A failed fetch swaps in ErrorCallback; a retry from that view comes back
                        // through reload.
                        LoadingHelper.showCallback(loadService, ErrorCallback.class);
                    }


                    @Override
                    public void onNext(PersonalResponse dataBeanResponse) {
                        // Success is shown before the null check, so a reply without data leaves
                        // the page in the success state with the old field values and no redraw.
                        LoadingHelper.showSuccess(loadService);

                        Logger.debug("xyz", String.valueOf(dataBeanResponse.getData()));

                        PersonalResponse.DataEntity data = dataBeanResponse.getData();

                        if (data != null) {
                            // Every field is replaced before refreshContent runs, because it reads
                            // these fields rather than taking parameters; adSpace may be null,
                            // which refreshContent and the banner click both allow for.
                            adSpace = data.getAdSpace();
                            cash = data.getCashs();
                            goldCoins = data.getGoldCoins();
                            userIcon = data.getUserIcon();
                            userName = data.getUserName();
                            openId = data.getOpen_id();
                            getCashed = data.isGetCached();

                            refreshContent();
                        }
                    }


                @Override
                    public void onSubscribe(Disposable d) {
                        // Shows the loading view as soon as the request is subscribed, before any
                        // network result arrives.
                        LoadingHelper.showCallback(loadService, LoadingCallback.class);
                    }
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHomeSignCountDownEnd() {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJumpFragment(UpdateStepEvent event) {
        // Redraws only the step views from the shared BaseApplication.stepCount; nothing in the
        // event itself is read.
        showStepCount(BaseApplication.stepCount);
    }


    /**
     * 更新金币余额
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGoldCoinAndCash(AddGoldCoinEvent event) {
        // A null event still redraws using the balances already held; a non-null one overwrites
        // them first. exchangeGoldCoins posts this event type after a successful exchange.
        if (event != null) {
            cash = event.getCash();
            goldCoins = event.getGoldCoins();
        }

        binding.goldCoinText.setText(String.valueOf(goldCoins));
        binding.cashText.setText(cash + "元");
    }

     @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJumpFragment(UpdateGoldCoinAcount userAcountMoney) {
        // Unlike the AddGoldCoinEvent handler, a null account object changes nothing and leaves
        // the views as they are. EventBus chooses between the two onEventJumpFragment overloads by
        // parameter type.
        if (userAcountMoney != null) {
            cash=userAcountMoney.getCash();
            goldCoins=userAcountMoney.getGoldeCoins();

            binding.goldCoinText.setText(String.valueOf(goldCoins));
            binding.cashText.setText(cash + "元");
        }
    }

    /**
     * Draws every profile value held in the fields and sizes the header and banner; it touches
     * binding views, so it must only run while the view exists, as it does from the fetch's
     * onNext.
     */
    public final void refreshContent() {
        ImageLoader.load(getActivity(), userIcon, binding.avatarImage, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher);
        binding.userNameText.setText(userName);

        // 处理 继适配沉浸式
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());

        fitHeightToScreen(binding.statusBarView);
        // The header is pushed down by the status bar height so it sits below the transparent
        // status bar instead of under it.
        RelativeLayout.LayoutParams refForHeader = (RelativeLayout.LayoutParams) binding.headerLayout
            .getLayoutParams();
        refForHeader.topMargin = statusBarHeight;
        binding.headerLayout.setLayoutParams(refForHeader);


        ViewGroup.LayoutParams layoutPara = binding.adImage.getLayoutParams();
        float scaleDensity = ScreenUtils.getDensity(getActivity());
        int decorwidth = ScreenUtils.getScreenWidth(getActivity(), scaleDensity);
        layoutPara.width = decorwidth;
        // Banner and header heights scale from a 720-wide design: on a 1080-wide screen scale is
        // 1.5, so the banner becomes 1080 by 310 (310.5 truncated) and the header background 738
        // high.
        float scale = (float) decorwidth / 720;
        layoutPara.height = (int) (scale * 207);
        binding.adImage.setLayoutParams(layoutPara);

        //加载广告显示
        String adPicTxt = "";
        // Without an ad space the empty URL goes to ImageLoader, which is given personal_ad as
        // both placeholder and error image.
        if (adSpace != null) {
            adPicTxt = adSpace.getAdPicUrl();
        }

        ImageLoader.load(getActivity(), adPicTxt, binding.adImage, R.drawable.personal_ad,
            R.drawable.personal_ad);

        ViewGroup.LayoutParams linearLayoutPara = binding.headerBackground.getLayoutParams();
        linearLayoutPara.height = (int) (scale * 492);

        binding.headerBackground.setLayoutParams(linearLayoutPara);
        //模式判断
        if (AppState.userType == 1) {
            // Any userType other than 1 or 2 leaves these labels, and the game entry below, as the
            // layout defines them.
            binding.cashTitleText.setText("我的现金");
            binding.cashButton.setText("提现");
        } else if (AppState.userType == 2) {
            binding.cashTitleText.setText("我的话费");
            binding.cashButton.setText("兑换");
        }
        //金币余额
        binding.goldCoinText.setText(String.valueOf(goldCoins));
        binding.cashText.setText(cash + "元");

        // Type 1 shows the blind-box icon and removes the mini-game one; type 2 keeps the
        // blind-box icon's space (INVISIBLE) while showing the mini-game icon.
        if (AppState.userType == 1) {
            binding.gameEntryLabel.setText("抽盲盒");
            binding.blindBoxIcon.setVisibility(View.VISIBLE);
            binding.miniGameIcon.setVisibility(View.GONE);
        } else if (AppState.userType == 2) {
            binding.gameEntryLabel.setText("小游戏");
            binding.blindBoxIcon.setVisibility(View.INVISIBLE);
            binding.miniGameIcon.setVisibility(View.VISIBLE);
        }

        showStepCount(BaseApplication.stepCount);

    }


    /**
     * The count text shows the raw number, while the separate unit label comes from
     * NumberFormatter for the same count.
     */
    public final void showStepCount(int stepCount) {
        String unit = NumberFormatter.format(stepCount);
        String numStr = String.valueOf(stepCount);
        binding.stepCountText.setText(numStr);
        binding.stepUnitText.setText(unit);
    }


    public final void setupClickListeners() {
        binding.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
            }
        });

        binding.exchangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exchange needs at least 1000 coins; below that only a toast is shown and no
                // dialog opens.
                if (goldCoins < 1000) {
                    ToastHelper.show("不足兑换额,去游戏获得金币");
                    return;
                }
                // 一次性兑换
                //兑换多少余额
                int lastGoldCoin = (int) MathUtils.divide(goldCoins, 1000.0);
                // Only whole thousands are exchanged: the quotient is cut to an int by the cast
                // above and scaled by 0.1 through MathUtils.multiply to give the cash amount.
                double cashCanGet = MathUtils.multiply(lastGoldCoin, 0.1);
                //剩余多少金币
                final int leftGoldCoin = goldCoins % 1000;
                // Kept in exchangeDialog so the request callbacks can dismiss it as well.
                exchangeDialog = GoldCoinExchangeDialog.newInstance(0, goldCoins);
                exchangeDialog.setExchangeListener(new GoldCoinExchangeDialog.ExchangeListener() {
                    @Override
                    public void onExchangeClick() {
                        // The request is sent only for a positive cash amount, while the confirm
                        // click is tracked and the dialog dismissed either way. It passes the
                        // goldCoins field as it stands at confirm time.
                        if (cashCanGet > 0) {
                            exchangeGoldCoins(goldCoins, cashCanGet, leftGoldCoin);
                        }
                        ClickTracker.track(AdPlacement.GOLD_EXCHANGE_CONFIRM);
                        exchangeDialog.dismiss();
                    }
                });
                exchangeDialog.show(getActivity().getSupportFragmentManager(), "goldcoinexchange");
                ClickTracker.track(AdPlacement.GOLD_EXCHANGE_OPEN);
            }
        });

        binding.cashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userType 2 switches the target to the phone-charge screen; either screen gets
                // the same three extras, with cash as a double under "cash".
                Intent intent = new Intent(getActivity(), GetCashActivity.class);
                if (AppState.userType == 2) {
                    intent = new Intent(getActivity(), MyPhoneChargesActivity.class);
                }
                intent.putExtra("cash", cash);
                intent.putExtra("getCashed", getCashed);
                intent.putExtra("open_id", openId);
                startActivity(intent);
                ClickTracker.track(AdPlacement.CASH_ENTRY);
            }
        });

        binding.adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For userType 2 the banner opens the mini game instead of the ad link; otherwise
                // a tap does nothing while adSpace is null.
                if (AppState.userType == 2) {
                    MiniGameLauncher.prepare();
                    MiniGameLauncher.launch("huanlecaizi");
                } else {
                    if (adSpace != null) {
                        String url = adSpace.getJumpUrl();
                        Intent intent = new Intent(getActivity(), EasyWebActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        ClickTracker.track(AdPlacement.AD_BANNER_CLICK);
                    }
                }
            }
        });

        binding.tabOneEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts a JumpFragmentEvent with 1 for some other subscriber to act on; this class
                // has no handler for that event type.
                EventBusUtils.post(new JumpFragmentEvent(1));
            }
        });

        binding.marketEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.post(new JumpFragmentEvent(2));
                ClickTracker.track(AdPlacement.MARKET_TAB_CLICK);
            }
        });

        binding.stepToolEntry.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StepToolActivity.class);
                startActivity(intent);
            }
        });

        binding.customerServiceEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开客服聊天页面
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=100000&version=1";
                // ACTION_VIEW on this scheme needs an installed app that handles it; without one
                // the exception is caught and only logged, so the tap does nothing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException anf) {
                    anf.printStackTrace();
                }
            }
        });

        binding.rateAppEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去应用市场评分
                openMarket(getActivity(), getContext().getPackageName());
            }
        });

    }


    public static void openMarket(Context mContext, String packName) {
        Uri uri = Uri.parse("market://details?id=" + packName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException anf) {
            anf.printStackTrace();
        }
    }


    /**
     * 兑换金币方法
     */
    public final void exchangeGoldCoins(int goldCoins, double cash, int leftGoldCoin) {
        // Sends the total coins, the cash to add and the coins to keep; on success the balances
        // returned by the server, not the local arithmetic, become the new field values.
        ExchangeGoldCoinRequest request = new ExchangeGoldCoinRequest();
        request.setGoldCoins(goldCoins);
        request.setCash(cash);
        request.setLeftGoldCoin(leftGoldCoin);
        ApiClient.getInstance()
            .request(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ExchangeGoldCoinResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }


                    @Override
                    public void onNext(ExchangeGoldCoinResponse exchangeGoldCoinResponse) {
                        if (exchangeGoldCoinResponse != null) {
                            ExchangeGoldCoinResponse.DataEntity data = exchangeGoldCoinResponse
                                .getData();

                            if (data != null) {
                                //更新余额
                                PersonalFragment.this.cash = data.getCash();
                                PersonalFragment.this.goldCoins = data.getGoldCoins();
                                binding.goldCoinText.setText(String.valueOf(PersonalFragment.this.goldCoins));

                                // Spreads the new totals to every AddGoldCoinEvent subscriber,
                                // such as updateGoldCoinAndCash.
                                EventBus.getDefault().post(new AddGoldCoinEvent(PersonalFragment.this.goldCoins, PersonalFragment.this.cash));
                                binding.cashText.setText(PersonalFragment.this.cash + "元");

                                if (exchangeDialog != null) {
                                    exchangeDialog.dismiss();
                                }
                            }
                        }
                    }


                    @Override
                    public void onError(Throwable t) {
                        // The error text is shown only when present; the balances stay as they
                        // were.
                        if (t != null && !TextUtils.isEmpty(t.getLocalizedMessage())) {
                            ToastHelper.show(t.getLocalizedMessage());
                        }

                        if (exchangeDialog != null) {
                            exchangeDialog.dismiss();
                        }
                    }


                    @Override
                    public void onComplete() {
                    }
                });
    }


    /**
     * Logs each lifecycle transition of this fragment under tag "abc"; it changes no state.
     */
    public final void registerLifecycleLogger() {
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public void create() {
                Logger.debug("abc", "personalFragment onCreate");
            }


            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void start() {
                Logger.debug("abc", "personalFragment onStart");
            }


            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void resume() {
                Logger.debug("abc", "personalFragment onResume");
            }


            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void pause() {
                Logger.debug("abc", "personalFragment onPause");
            }


            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void stop() {
                Logger.debug("abc", "personalFragment onStop");
            }


            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void destroy() {
                Logger.debug("abc", "personalFragment onDestroy");
            }


        });
    }


    /**
     * get instance of this fragment and pass parameters
     */
    public static Fragment newInstance() {
        // The arguments are an empty Bundle; nothing in this class reads them.
        Fragment fragment = new PersonalFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
    //~ Data Fields ==================================================================================================================================

    public PersonalResponse.AdSpace adSpace;

    /**
     * Cash balance, shown with the 元 suffix and passed to the cash screen; overwritten by the
     * fetch, the exchange reply and both balance events.
     */
    public double cash = 0.00f;

    /**
     * Stays null until the exchange button first opens a dialog.
     */
    public GoldCoinExchangeDialog exchangeDialog;

    /**
     * Coin balance; the exchange button compares it against 1000 and splits it into whole
     * thousands and a remainder.
     */
    public int goldCoins = 0;

    /**
     * Only drawn by refreshContent; nothing else updates them after the fetch.
     */
    public String userIcon, userName;

    //用户是否已经提现
    public boolean getCashed;

    /**
     * Passed to the cash screen as "open_id" together with getCashed.
     */
    public String openId;
}
