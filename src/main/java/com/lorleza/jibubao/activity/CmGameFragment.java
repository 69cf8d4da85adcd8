/*
 * Hosts a mini game view and serves as the SDK's listener for game events, play time, ads,
 * account, readiness and view updates. onViewCreated adds a view lifecycle observer, attaches the
 * game view to the activity, registers this fragment with MiniGameLauncher for all six listener
 * types, and registers a local broadcast receiver for game state. A loading state is shown from
 * initData until onGameListReady switches it to success. Teardown is split: the receiver is
 * released in onDestroyView, while the SDK listeners stay set until onDestroy.
 */
package com.lorleza.jibubao.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lorleza.base.BaseFragment;
import com.lorleza.jibubao.R;
import com.lorleza.jibubao.databinding.FragmentCmGameBinding;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.PreferenceStore;
import unnamed.MiniGameLauncher;
import unnamed.GameEventListener;
import unnamed.GameAccountListener;
import unnamed.GameAdListener;
import unnamed.GameReadyListener;
import unnamed.GameViewListener;
import unnamed.LoadingHelper;
import unnamed.GamePlayListener;
import unnamed.Logger;
import org.greenrobot.eventbus.Subscribe;

/**
 * 游戏
 */
public class CmGameFragment extends BaseFragment<FragmentCmGameBinding> implements GameEventListener, GamePlayListener, GameAdListener, GameAccountListener, GameReadyListener, GameViewListener {

    /**
     * Created in registerGameStateReceiver and unregistered in onDestroyView.
     */
    public BroadcastReceiver gameStateReceiver;

    /**
     * The arguments bundle is empty. Setting it makes getArguments return a bundle rather than
     * null.
     */
    public static Fragment newInstance() {
        Bundle bundle = new Bundle();
        Fragment fragment = new CmGameFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cm_game;
    }

    @Override
    public void initData() {
        // The loading page stays until the game view reports its list ready.
        LoadingHelper.showLoading(loadService);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.debug("mimi", "onViewCreated....");
        // The observer is added before initGameSdk. Its resume hook repeats the attach that
        // initGameSdk does.
        registerLifecycleObserver();
        initGameSdk();
        loadData();
    }

    /**
     * 初始化SDK
     */
    public final void initGameSdk() {
        binding.gameView.attach(getActivity());
        MiniGameLauncher.setGameEventListener(this);
        MiniGameLauncher.setGamePlayListener(this);
        MiniGameLauncher.setGameAdListener(this);
        MiniGameLauncher.setGameAccountListener(this);
        MiniGameLauncher.setGameReadyListener(this);
        MiniGameLauncher.setGameViewListener(this);
        registerGameStateReceiver();
    }

    /**
     * 生命周期监听
     */
    public final void registerLifecycleObserver() {
        // Added to the view's lifecycle from onViewCreated, so each view has one observer and it
        // goes with its view.
        getViewLifecycleOwner().getLifecycle().addObserver(new LifecycleObserver() {
            // Apart from resume, each hook here only writes a debug log under the "qtx" tag.
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public void create() {
                Logger.debug("qtx", "cmgameFragment onCreate");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void start() {
                Logger.debug("qtx", "cmgameFragment onStart");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            public void resume() {
                Logger.debug("qtx", "cmgameFragment onResume");
                // Runs on every resume of the view lifecycle, so the game view is attached to the
                // current activity again each time, on top of the first attach in initGameSdk.
                binding.gameView.attach(getActivity());
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            public void pause() {
                Logger.debug("qtx", "cmgameFragment onPause");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void stop() {
                Logger.debug("qtx", "cmgameFragment onStop");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void destroy() {
                Logger.debug("qtx", "cmgameFragment onDestroy");
            }
        });
    }

    /**
     * 注册通知
     */
    public final void registerGameStateReceiver() {
        // Each call replaces the field with a new receiver. Only the receiver held by the field at
        // the time can be unregistered later.
        gameStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only logs. Missing string extras print as null, and a missing game_type or
                // play_time prints as 0.
                Logger.info("CmGameFragment", "GameStateBroadcast::gameId:" + intent.getStringExtra("game_id")
                        + " gameName:" + intent.getStringExtra("game_name")
                        + " gameType:" + intent.getIntExtra("game_type", 0)
                        + " gameState:" + intent.getStringExtra("game_state")
                        + " playTime：" + intent.getLongExtra("play_time", 0)
                        + " launchFrom：" + intent.getStringExtra("launch_from")
                );
            }
        };
        // Receives local broadcasts only, with action "cmgamesdk_game_state". A new receiver is
        // registered each time initGameSdk runs, and unregistered when its view is destroyed.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(gameStateReceiver, new IntentFilter("cmgamesdk_game_state"));
    }

    @Override
    public void onDestroyView() {
        // The receiver registered for this view goes with it.
        unregisterGameStateReceiver();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Undoes initGameSdk: it clears every listener set there, plus the game callback. The
        // receiver was unregistered in onDestroyView.
        super.onDestroy();
        MiniGameLauncher.removeGameEventListener();
        MiniGameLauncher.setGameCallback(null);
        MiniGameLauncher.removeGamePlayListener();
        MiniGameLauncher.removeGameAdListener();
        MiniGameLauncher.removeGameAccountListener();
        MiniGameLauncher.removeGameReadyListener();
        MiniGameLauncher.removeGameViewListener();
    }

    public final void unregisterGameStateReceiver() {
        // Relies on gameStateReceiver being the receiver that registerGameStateReceiver created
        // for this view.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(gameStateReceiver);
    }

    @Override
    public void reload(View v) {
        LoadingHelper.showSuccess(loadService);
    }

    public final void loadData() {
    }

    /**
     * 登录账户信息
     */
    @Override
    public void onGameAccount(String loginInfo) {
        // Each new login info string overwrites the earlier value stored under "gameInfo".
        PreferenceStore.putString("gameInfo",loginInfo);
        Logger.info("CmGameFragment", "onGameAccount loginInfo: " + loginInfo);
    }

    /**
     * 游戏广告曝光点击
     */
    @Override
    public void onGameAdAction(String gameId, int adType, int action, String adChannel) {
        Logger.info("CmGameFragment", "onGameAdAction gameId: " + gameId + " adType: " + adType + " adAction: " + action + " adChannel: " + adChannel);
    }

    @Override
    public void onGameExitInfo(String gameInfo) {
        Logger.info("CmGameFragment", "gameExitInfoCallback: " + gameInfo);
    }

    @Override
    public void onGameMessage(String gameId, String msgType) {
        Logger.info("CmGameFragment", msgType + "----" + gameId);
    }

    /**
     * 游戏时长回调
     * @param gameId               游戏ID
     * @param playTimeInSeconds    游戏时长，单位秒
     */
    @Override
    public void onGamePlayTime(String gameId, int playTimeInSeconds) {
        Logger.info("CmGameFragment", "play game ："+gameId+"playTimeInSeconds : " + playTimeInSeconds);
    }

    @Override
    public void onGameListReady() {
        Logger.info("CmGameFragment", "onGameListReady");
        // Apart from reload, this is the only place in this class that moves loadService out of
        // the loading state set in initData.
        LoadingHelper.showSuccess(loadService);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGameInfo(String gameInfo) {
    }


}
