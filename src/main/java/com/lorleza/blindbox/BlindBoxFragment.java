/*
 * Shows a three-column grid of blind boxes with the user's gold-coin and cash totals and a
 * countdown, all filled from one list request. initData calls loadBoxList, which copies the
 * response into the fields and calls setupAdapter to rebuild the grid, lay out the backgrounds and
 * start the timer. Tapping an unopened box shows an opening dialog; closing it calls
 * fetchBoxReward, which picks a reward dialog or a make-more dialog. Closing either dialog calls
 * addGoldCoins, which reloads the list quietly and posts the new totals as an AddGoldCoinEvent.
 * Running requests are held in one CompositeDisposable that is cleared when the view is destroyed.
 */
package com.lorleza.blindbox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lorleza.base.BaseFragment;
import com.lorleza.base.bean.AdBean;
import com.lorleza.base.bean.UpdateGoldCoinAcount;
import com.lorleza.base.eventbus.AddGoldCoinEvent;
import com.lorleza.base.eventbus.BlindboxCountDownEvent;
import com.lorleza.base.view.CountDownView;
import com.lorleza.blindbox.adapter.BlindBoxAdapter;
import com.lorleza.blindbox.databinding.FragmentBlindboxBinding;
import com.lorleza.blindbox.request.BlindboxListItemRequest;
import com.lorleza.blindbox.request.BlindboxListRequest;
import com.lorleza.blindbox.response.BlindboxItemResponse;
import com.lorleza.blindbox.response.BlindboxListResponse;
import com.lorleza.jibubao.R;
import com.lorleza.network.ad.dialog.BlindBoxOpenGifDialog;
import com.lorleza.network.ad.dialog.MakeMoreMoneyDialog;
import com.lorleza.network.ad.dialog.RewardGoldCoinDialog;
import com.lorleza.network.addgoldcoin.bean.AddGoldCoinRequest;
import com.lorleza.network.addgoldcoin.bean.AddGoldCoinResponse;

import java.util.ArrayList;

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
import unnamed.ErrorCallback;
import unnamed.EventBusUtils;
import unnamed.LoadingCallback;
import unnamed.LoadingHelper;
import unnamed.Logger;
import unnamed.ScreenUtils;
import org.greenrobot.eventbus.Subscribe;

public class BlindBoxFragment extends BaseFragment<FragmentBlindboxBinding> {
    /**
     * Each successful list load replaces this reference with the server's list, so an adapter
     * built on an older list keeps showing old data until setupAdapter runs again.
     */
    public ArrayList<BlindboxListResponse.BlindboxListItem> boxList = new ArrayList<>();
    public BlindBoxAdapter adapter;
    /**
     * Latest cash total, set by a list load or by either event handler, and written into rmbText.
     */
    public double cash;
    /**
     * Latest gold-coin total, set from the same sources as cash and written into
     * totalGoldCoinsText.
     */
    public int goldCoins;
    public int countDown; // seconds left on the count down
    public boolean isCounting;
    /**
     * The box tapped while unopened, stored just before the opening dialog is shown; a null item
     * can also be stored here.
     */
    public BlindboxListResponse.BlindboxListItem selectedItem;
    /** The list and reward requests still running; cleared with the view. */
    public CompositeDisposable requests = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_blindbox;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Three boxes per row; with vertical scrolling turned off, the grid does not scroll on its
        // own.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Called here rather than earlier because getViewLifecycleOwner throws until the fragment
        // has a view.
        registerLifecycleLogger();
        binding.blindBoxList.setLayoutManager(layoutManager);
    }

    @Override
    public void onDestroyView() {
        // CompositeDisposable.clear disposes every pending request but leaves the container
        // usable, so a later view of this fragment can add new requests to it.
        requests.clear();
        super.onDestroyView();
    }

    @Override
    public void reload(View view) {
        // Runs the same load as initData, so the loading and error screens are shown again.
        initData();
    }

    @Override
    public void initData() {
        // true makes this first load drive the loading and error screens.
        loadBoxList(true);
    }

    /**
     * Called after each list load: builds a new adapter over the current boxList, scales the
     * background blocks to the screen width, writes the totals and restarts the countdown.
     */
    public final void setupAdapter() {
        adapter = new BlindBoxAdapter(getContext(), boxList);
        adapter.setListener(new BlindBoxAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BlindboxListResponse.BlindboxListItem item, int index) {
                isCounting = true;

                // A null item also takes this branch; its opening dialog still shows, but
                // fetchBoxReward ignores null, so no reward request follows.
                if (item == null || !item.isOpen()) {
                    selectedItem = item;
                    BlindBoxOpenGifDialog dialog = new BlindBoxOpenGifDialog();
                    dialog.setDismissListener(new BlindBoxOpenGifDialog.DismissListener() {
                        @Override
                        public void dismiss() {
                            // The reward request starts only once the opening dialog is dismissed,
                            // so the reward dialogs never overlap it.
                            fetchBoxReward(item);
                        }
                    });
                    dialog.show(getActivity().getSupportFragmentManager(), "blindbox_open");
                    // Positions 0 through 26 each report their own AdPlacement constant; a tap on
                    // any later position is not tracked.
                    switch (index) {
                        case 0:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_0);
                            break;
                        case 1:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_1);
                            break;
                        case 2:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_2);
                            break;
                        case 3:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_3);
                            break;
                        case 4:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_4);
                            break;
                        case 5:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_5);
                            break;
                        case 6:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_6);
                            break;
                        case 7:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_7);
                            break;
                        case 8:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_8);
                            break;
                        case 9:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_9);
                            break;
                        case 10:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_10);
                            break;
                        case 11:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_11);
                            break;
                        case 12:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_12);
                            break;
                        case 13:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_13);
                            break;
                        case 14:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_14);
                            break;
                        case 15:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_15);
                            break;
                        case 16:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_16);
                            break;
                        case 17:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_17);
                            break;
                        case 18:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_18);
                            break;
                        case 19:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_19);
                            break;
                        case 20:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_20);
                            break;
                        case 21:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_21);
                            break;
                        case 22:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_22);
                            break;
                        case 23:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_23);
                            break;
                        case 24:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_24);
                            break;
                        case 25:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_25);
                            break;
                        case 26:
                            ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_26);
                            break;
                        default:
                            break;
                    }

                } else {
                    // already opened
                    return;
                }
            }
        });
        binding.blindBoxList.setAdapter(adapter);

        float density = ScreenUtils.getDensity(getActivity());
        // ScreenUtils computes this width from the density; the scaling below uses it as the share
        // of a 720-wide design.
        int screenWidth = ScreenUtils.getScreenWidth(getActivity(), density);

        ViewGroup.LayoutParams layoutParams = binding.topBgLayout.getLayoutParams();
        // Heights scale with screen width: at a width of 360 the factor is 0.5, so 652 becomes
        // 326.
        layoutParams.height = (int) (652 * (screenWidth / 720f));
        binding.topBgLayout.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams countLayoutParams = (LinearLayout.LayoutParams) binding.countDownView.getLayoutParams();
        // Same scaling for the countdown's top margin: 553 × 0.5 = 276.5, truncated to 276.
        countLayoutParams.topMargin = (int) (553 * (screenWidth / 720f));
        binding.countDownView.setLayoutParams(countLayoutParams);
        binding.countDownView.setSpacing(10, 10, 10, 10);

        RelativeLayout.LayoutParams middleBgParams = (RelativeLayout.LayoutParams) binding.middleBgLayout.getLayoutParams();
        // 2169 × 0.5 = 1084.5, truncated to 1084 at a width of 360.
        middleBgParams.height = (int) (2169 * (screenWidth / 720f));
        binding.middleBgLayout.setLayoutParams(middleBgParams);


        ViewGroup.LayoutParams bottomBgParams = binding.bottomBgLayout.getLayoutParams();
        // 637 × 0.5 = 318.5, truncated to 318 at a width of 360.
        bottomBgParams.height = (int) (637 * (screenWidth / 720f));
        binding.bottomBgLayout.setLayoutParams(bottomBgParams);

        Logger.debug("ytag", "blindbox page fillData goldCoins:" + goldCoins);
        binding.totalGoldCoinsText.setText(String.valueOf(goldCoins) + "   ");
        binding.rmbText.setText(String.valueOf(cash));

        // A countdown of zero or below leaves the timer view untouched. Otherwise any running
        // timer is cancelled first, so a reload does not leave two timers running. Seconds are
        // multiplied by 1000, so 90 becomes 90000.
        if (countDown > 0) {
            binding.countDownView.cancel();
            binding.countDownView.start(countDown * 1000, new CountDownView.OnFinishListener() {
                @Override
                public void onFinish() {
                    // When the timer runs out, the list is reloaded without the loading screen,
                    // which refreshes the boxes and may start a new countdown.
                    loadBoxList(false);
                }
            });
        }

    }

    /**
     * Logs each lifecycle event of the fragment's view, not of the fragment, so each new view
     * after a back-stack return gets its own observer.
     */
    public final void registerLifecycleLogger() {
        getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public void create() {
                Logger.debug("zlj", "blindboxFragment onCreate");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void start() {
                Logger.debug("zlj", "blindboxFragment onStart");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void resume() {
                Logger.debug("zlj", "blindboxFragment onResume");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void pause() {
                Logger.debug("zlj", "blindboxFragment onPause");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void stop() {
                Logger.debug("zlj", "blindboxFragment onStop");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void destroy() {
                Logger.debug("zlj", "blindboxFragment onDestroy");
            }

        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHomeSignCountDownEnd(BlindboxCountDownEvent event) {
    }

    /**
     * Takes both totals from an UpdateGoldCoinAcount event and redraws the labels on the main
     * thread; a null event changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJumpFragment(UpdateGoldCoinAcount event) {
        // getGoldeCoins is the accessor's own spelling on this event type.
        if (event != null) {
            cash = event.getCash();
            goldCoins = event.getGoldeCoins();
            if (binding.totalGoldCoinsText != null) binding.totalGoldCoinsText.setText(String.valueOf(goldCoins) + "   ");
            if (binding.rmbText != null) binding.rmbText.setText(cash + "\u5143");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGoldCoinAndCash(AddGoldCoinEvent event) {
        // A null event keeps the stored totals, but the labels are still redrawn from them below.
        if (event != null) {
            cash = event.getCash();
            goldCoins = event.getGoldCoins();
        }
        Logger.debug("ytag", "blindbox page updateGoldCoinAndCash goldCoins:" + goldCoins);
        if (binding.totalGoldCoinsText != null) binding.totalGoldCoinsText.setText(String.valueOf(goldCoins) + "   ");
        if (binding.rmbText != null) binding.rmbText.setText(String.valueOf(cash));
    }

    /**
     * show decides whether this load drives the loading and error screens. Quiet reloads after the
     * countdown or after coins are added pass false, so a failed quiet load leaves the page as it
     * was.
     */
    public final void loadBoxList(final boolean show) {
        Logger.debug("bbtag","\u76f2\u76d2\u5217\u8868\u63a5\u53e3");
        BlindboxListRequest request = new BlindboxListRequest();
        ApiClient.getInstance().getBlindboxList(request).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BlindboxListResponse>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Tracked so onDestroyView can dispose it if the view goes away before the
                // response arrives.
                requests.add(disposable);
                if (show) {
                    LoadingHelper.showCallback(loadService, LoadingCallback.class);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (show) {
                    LoadingHelper.showCallback(loadService, ErrorCallback.class);
                }
            }

            @Override
            public void onNext(BlindboxListResponse response) {
                if (response != null) {
                    // Reached even on quiet loads, so an error screen left by an earlier failed
                    // load is replaced by the content.
                    LoadingHelper.showSuccess(loadService);
                    BlindboxListResponse.DataEntity dataEntity = response.getData();
                    // With no data entity, the fields and grid keep their previous values.
                    if (dataEntity != null) {
                        boxList = dataEntity.getBlindBoxes();
                        goldCoins = dataEntity.getGoldCoins();
                        cash = dataEntity.getCashs();
                        countDown = dataEntity.getCountDown();
                        Logger.debug("bbtag","\u76f2\u76d2\u5217\u8868\u63a5\u53e3\u8fd4\u56de\u6570\u636e");
                        // Needed because boxList now refers to a new list that the old adapter
                        // does not see.
                        setupAdapter();
                    }
                } else {
                    if (show) {
                        LoadingHelper.showCallback(loadService, ErrorCallback.class);
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Requests the reward for one box by its id; a null item sends nothing. Neither a failed
     * request nor a response without data shows anything.
     */
    public final void fetchBoxReward(final BlindboxListResponse.BlindboxListItem item) {
        if (item != null) {
            BlindboxListItemRequest request = new BlindboxListItemRequest();
            request.setBoxId(item.getBoxId());
            ApiClient.getInstance().getBlindboxItem(request).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BlindboxItemResponse>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    // Tracked with the list requests so it is disposed with the view.
                    requests.add(disposable);
                }

                @Override
                public void onError(Throwable throwable) {

                }

                @Override
                public void onNext(BlindboxItemResponse response) {
                    if (response != null) {
                        BlindboxItemResponse.DataEntity dataEntity = response.getData();
                        if (dataEntity != null) {
                            int currentCoins = dataEntity.getGoldCoins();
                            int getCoins = dataEntity.getGetGoldCoins();
                            AdBean rewardAd = dataEntity.getRewardAd();
                            AdBean makeMoreAd = dataEntity.getGetMoreAd();
                            AdBean makeMoreBottomAd = dataEntity.getGetMoreBottomAd();
                            // The reward dialog wins whenever rewardAd has a non-empty code id.
                            // Otherwise the make-more dialog needs both make-more ads to be
                            // present. With neither, no dialog opens and addGoldCoins is not
                            // reached.
                            if (rewardAd != null && !TextUtils.isEmpty(rewardAd.getCodeId())) {
                                // Passes rule 3, zero cash and position 0, with getCoins as the
                                // amount won and currentCoins as the total from the response.
                                showRewardDialog(item.getBoxId(), 3, 0, rewardAd.getAdPlatform(), getCoins, currentCoins, rewardAd.getCodeId(), 0);
                            } else if (makeMoreAd != null && makeMoreBottomAd != null) {
                                // The main ad's platform and code id go with the bottom ad's code
                                // id; the amount won and current total are passed the same way as
                                // for the reward dialog.
                                showMakeMoreMoneyDialog(item.getBoxId(), 3, AdPlacement.BLIND_BOX_POSITION, makeMoreAd.getAdPlatform(), 0, getCoins, currentCoins, makeMoreAd.getCodeId(), makeMoreBottomAd.getCodeId());
                            }
                        }
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Shows the reward dialog with the given amounts and code id, and credits the coins only after
     * it is dismissed.
     */
    public final void showRewardDialog(final int boxId, final int ruleId, final double cash, final int adPlatform, final int count, final int goldCoins, final String codeId, final int position) {
        RewardGoldCoinDialog dialog = RewardGoldCoinDialog.newInstance(ruleId, cash, count, goldCoins, codeId);
        dialog.setListener(new RewardGoldCoinDialog.RewardDismissListener() {
            @Override
            public void onDismiss() {
                // Credits count coins under rule 7, with the ad platform and code id this dialog
                // was built with.
                addGoldCoins(boxId, 7, adPlatform, codeId, count);
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "rewardGoldCoin");
    }

    /**
     * Same flow as showRewardDialog, but for the dialog built from the main and bottom ad code
     * ids.
     */
    public final void showMakeMoreMoneyDialog(final int boxId, final int ruleId, final int position, final int adPlatform, final double rmb, final int coins, final int currentCoins, final String codeId, final String codeIDBottom) {
        MakeMoreMoneyDialog dialog = MakeMoreMoneyDialog.newInstance(ruleId, position, coins, currentCoins, rmb, codeId, codeIDBottom);
        dialog.setDismissListener(new MakeMoreMoneyDialog.DismissListener() {
            @Override
            public void onDismiss() {
                // coins is the amount won, not currentCoins, so only the box's reward is credited.
                addGoldCoins(boxId, 7, adPlatform, codeId, coins);
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "makemoremoney");
    }

    /**
     * Sends one credit request built from the box id, rule, ad platform, code id and coin count.
     * Only the success path is handled here, and it ends with a quiet list reload and an
     * AddGoldCoinEvent.
     */
    public final void addGoldCoins(final int boxId, final int ruleId, final int adPlatform, final String codeId, final int goldCoins) {
        AddGoldCoinRequest request = new AddGoldCoinRequest();
        request.setBoxId(boxId);
        request.setRuleId(ruleId);
        request.setAdPlatform(adPlatform);
        request.setCodeId(codeId);
        request.setGetGoldCoins(goldCoins);
        AddGoldCoinClient.create(new AddGoldCoinClient.AddGoldCoinCallback() {
            @Override
            public void onSuccess(AddGoldCoinResponse addGoldCoinResponse) {
                Logger.debug("bbtag","\u76f2\u76d2\u7d2f\u52a0\u91d1\u5e01");
                // Runs before the response is checked, so the grid and countdown refresh even when
                // the response or its data is null.
                loadBoxList(false);
                if (addGoldCoinResponse != null) {
                    AddGoldCoinResponse.DataEntity dataEntity = addGoldCoinResponse.getData();
                    if (dataEntity != null) {
                        Logger.debug("bbtag","\u76f2\u76d2\u7d2f\u52a0\u91d1\u5e01..."+dataEntity.getGoldCoins()+"  --  "+dataEntity.getCash()+"");
                        int totalGoldCoins = dataEntity.getGoldCoins();
                        double totalCash = dataEntity.getCash();
                        // Carries the new totals, not the amount added; updateGoldCoinAndCash
                        // copies them straight into the fields.
                        EventBusUtils.post(new AddGoldCoinEvent(totalGoldCoins, totalCash));
                    }
                }
            }
        }).addGoldCoin(request);
    }
}
