/*
 * Binds one game entry in a list. It fills in the name and a simulated online count, wires up a
 * click that launches the game and reports it, and loads the icon lazily. The icon is requested
 * once per binding: right after bind through a main-thread post, or later when the shared
 * visibility notifier fires, and only when at least a tenth of the item is visible. setTabInfo
 * must be called before bindGame, because binding and reporting read the tab id. recycle undoes
 * the listener registration and the icon state.
 */
package com.cmcm.cmgame.gamedata.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.common.view.GameItemView;
import com.cmcm.cmgame.common.view.MaskLoadingView;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;
import com.cmcm.cmgame.utils.FirstPacketManager;
import com.lorleza.jibubao.R;

import unnamed.ActivityUtils;
import unnamed.DrawableIds;
import unnamed.GameClickReport;
import unnamed.GameLaunchTracker;
import unnamed.FastClickGuard;
import unnamed.GameLauncher;
import unnamed.ImageLoader;
import unnamed.OnlineNumStore;
import unnamed.RandomUtils;
import unnamed.SectionReport;
import unnamed.CubeContext;
import unnamed.VisibilityUtils;
import unnamed.VisibilityNotifier;

/**
 * 游戏列表holder
 */
public class GameHolder extends RecyclerView.ViewHolder {


    // 游戏图标
    public ImageView iconView;

    // 游戏名称
    public TextView nameView;

    public TextView onlineNumView;

    public MaskLoadingView maskView;

    public GameInfo gameInfo;

    public GameItemView gameItemView;

    /**
     * Report indices for this item. bindItemView overwrites them from the game's point; without a
     * point, the previous values are kept.
     */
    public int indexX = 0;

    public int indexY = 0;

    public String themeName = "";


    public CubeContext tabInfo;

    /**
     * Stays true until the icon request for the current binding is issued. bindGame and recycle
     * reset it, so each bound game loads its icon once.
     */
    public boolean iconPending = true;
    /**
     * Handler on the main looper, so posted icon loads run on the UI thread as a later message.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered with the shared notifier on every bind. When visibility changes, it re-checks, so
     * an icon skipped while off-screen loads once the item scrolls in.
     */
    public VisibilityNotifier.Listener visibilityListener = new VisibilityNotifier.Listener() {
        @Override
        public void onVisibilityChanged() {
            if (iconView == null || gameInfo == null) {
                return;
            }
            loadIcon();
        }
    };

    public GameHolder(@NonNull View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.cmgame_sdk_gameIconIv);
        nameView = itemView.findViewById(R.id.cmgame_sdk_gameNameTv);
        onlineNumView = itemView.findViewById(R.id.cmgame_sdk_onlineNumTv);
        maskView = itemView.findViewById(R.id.mask_view);
        gameItemView = (GameItemView) itemView;
    }

    public void bindGame(final GameInfo info) {
        iconPending = true;
        gameInfo = info;
        // A null game is stored and the method returns before any view is touched.
        if (info == null) {
            return;
        }
        nameView.setText(info.getName());
        // The count is kept per game id. initNum is only the default when nothing is stored yet,
        // and every bind adds RandomUtils.random(50) on top and saves the sum. For example, a
        // stored 15000 plus a random 23 shows and saves 15023.
        int initNum = RandomUtils.randomBetween(10000, 20000);
        int random = RandomUtils.random(50);
        int num = OnlineNumStore.getOnlineNum(info.getGameId(), initNum) + random;
        OnlineNumStore.saveOnlineNum(info.getGameId(), num);
        onlineNumView.setText(String.format(onlineNumView.getResources().getString(R.string.cmgame_sdk_format_online_num), num));
        onlineNumView.setVisibility(View.VISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A game without a name only reports the click and never launches.
                if (TextUtils.isEmpty(info.getName())) {
                    reportClick();
                    return;
                }
                // Rapid repeat taps are dropped before both the launch and the report.
                if (FastClickGuard.isFastClick()) {
                    return;
                }
                openGame(v.getContext());
                reportClick();
            }
        });
        // bindItemView runs before the deferred refresh and before any click report, so the item
        // view and the indices already reflect this game.
        bindItemView();
        postRefreshItem();
        registerListener();
        postLoadIcon();
    }


    public final void registerListener() {
        VisibilityNotifier.getInstance().addListener(visibilityListener);
    }


    /**
     * Reports the click twice: to the older helper, with the tab id and formatted tags, and to
     * ReportManager. gameInfo and tabInfo must both be non-null.
     */
    public final void reportClick() {
        // old report
        GameClickReport reportHelper = new GameClickReport();
        reportHelper.report(3, gameInfo.getName(),
                indexX,
                indexY,
                GameClickReport.formatTypeTags(gameInfo.getTypeTagList())
                , themeName,
                0, 1, tabInfo.getTabId());

        // new report
        ReportManager.getInstance().reportClick(gameInfo.getGameId(), "",gameInfo.getTypeTagList(), "hp_list", themeName, "v4", indexX, indexY);
    }

    public final void unregisterListener() {
        VisibilityNotifier.getInstance().removeListener(visibilityListener);
    }


    public final void loadIcon() {
        Context context = iconView.getContext();
        //如果Activity已经销毁，则返回
        if (context instanceof Activity && ActivityUtils.isActivityDestroyed((Activity) context)) {
            return;
        }
        if (iconPending && VisibilityUtils.isPartlyVisible(itemView, 0.1f)) {
            // Clearing the flag before loading keeps later visibility callbacks from requesting
            // the same icon again.
            iconPending = false;
            ImageLoader.load(context, gameInfo.getIconUrl(), iconView,
                    DrawableIds.cmgame_sdk_default_loading_game);
        }
    }

    public final void postLoadIcon() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadIcon();
            }
        });
    }

    public final void postRefreshItem() {
        itemView.post(new Runnable() {
            @Override
            public void run() {
                gameItemView.refresh();
            }
        });
    }

    public void recycle() {
        unregisterListener();
        // Clearing the bitmap stops a recycled row from showing the previous game's icon while its
        // new one loads.
        iconView.setImageBitmap(null);
        iconPending = true;
    }


    public final void bindItemView() {
        gameItemView.setGameInfo(gameInfo);
        gameItemView.setThemeName(themeName);
        gameItemView.setStyleVer("v4");
        gameItemView.setTabId(tabInfo.getTabId());
        // The point's x becomes indexY and its y becomes indexX. These values then feed the item
        // view and every report.
        Point point = gameInfo.getPoint();
        if (point != null) {
            indexY = point.x;
            indexX = point.y;
        }
        gameItemView.setRecycleViewIndexX(indexX);
        gameItemView.setRecycleViewIndexY(indexY);
    }

    public void openGame(final Context context) {

        // Click time and the loading section are recorded before the mask check, so they are
        // logged even for a tap that is then ignored.
        GameLaunchTracker.getInstance().setClickTime(System.currentTimeMillis());

        new SectionReport().report("section_home_game_loading", "a");

        // A mask that is shown and still loading means a launch is already underway, so a second
        // tap does nothing.
        if (maskView.isShown() && maskView.isLoading()) {
            return;
        }
        final FirstPacketManager firstPacketManager = new FirstPacketManager(context);
        firstPacketManager.prepare(gameInfo.getH5Game().getH5_game_url());

        // With first-packet loading enabled and ready, the game starts from finish, after the mask
        // is hidden. Otherwise it starts at once, and the tracker records that no first packet was
        // used.
        if (firstPacketManager.isEnabled() &&
                firstPacketManager.isReady()) {
            firstPacketManager.load(gameInfo.getH5Game().getH5_game_url(), new FirstPacketManager.OnLoadFinishCallback() {
                @Override
                public void finish(boolean canStartGame) {
                    maskView.hideLoading();
                    GameLaunchTracker.getInstance().setFirstPacketUsed(true);
                    ReportManager.ReportItem itemData = new ReportManager.ReportItem("hp_list", themeName, "v4", indexX, indexY);
                    GameLauncher.startGame(gameInfo, itemData);
                }

                @Override
                public void onProgress(final int progress) {
                    Log.d("GameHolder", "onProgress: " + progress);
                    // Progress is posted to the mask view, so setProgress runs on the UI thread.
                    maskView.post(new Runnable() {
                        @Override
                        public void run() {
                            maskView.setProgress(progress);
                        }
                    });
                }
            });
        } else {
            GameLaunchTracker.getInstance().setFirstPacketUsed(false);
            ReportManager.ReportItem itemData = new ReportManager.ReportItem
                    ("hp_list", themeName, "v4", indexX, indexY);
            GameLauncher.startGame(gameInfo, itemData);
        }

    }

    public void setTabInfo(CubeContext tabInfo) {
        this.tabInfo = tabInfo;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }
}
