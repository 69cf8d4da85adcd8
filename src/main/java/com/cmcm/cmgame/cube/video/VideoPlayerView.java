/*
 * Plays a muted video only while the view is mostly on screen. Once the view is attached to a
 * window, checkRunnable checks visibility every 500 ms through VisibilityUtils with a 0.5
 * threshold. It starts playback when the check passes and pauses when it fails. Window focus
 * changes feed the same updatePlayback path. Detaching removes all pending callbacks, which stops
 * the polling. A preview event is reported once per stretch of visibility, using the ids set by
 * the adapter.
 */
package com.cmcm.cmgame.cube.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lorleza.jibubao.R;
import com.tanjinc.omgvideoplayer.BaseVideoPlayer;

import unnamed.CubeEventReport;
import unnamed.VisibilityUtils;

/**
 * 处理视频的自动播放等功能。
 */
public class VideoPlayerView extends BaseVideoPlayer {
    /**
     * Bound to the looper of the thread that constructs the view, so the visibility checks run on
     * that thread.
     */
    public Handler handler = new Handler(Looper.myLooper());
    public int checkIntervalMs = 500;
    public String gameId = "";
    public String tabId;
    public String templateId;

    public VideoPlayerView(Context context) {
        super(context, createConfig());
        initPlayerDefaults();
    }

    private static f createConfig() {
        f config = new f();
        config.a(R.layout.cmgame_sdk_item_video_player_controller);
        config.a(h.TextureView);
        config.a(e.FULL_SCREEN);
        config.a(i.MEDIA_PLAYER);
        return config;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the polling loop, which checkRunnable then keeps rescheduling.
        handler.postDelayed(checkRunnable, checkIntervalMs);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null removes every pending callback and message, ending the loop until the view
        // is attached again.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        Log.d("CmVideoPlayer", "onFinishTemporaryDetach: ");
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        Log.d("CmVideoPlayer", "onStartTemporaryDetach: ");
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Log.d("CmVideoPlayer", "onWindowFocusChanged: " + hasWindowFocus);
        // Losing window focus pauses playback the same way as scrolling out of view; regaining it
        // plays only a card that is mostly visible.
        updatePlayback(hasWindowFocus && isMostlyVisible());
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setTabId(String tabId) {
        this.tabId = tabId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    @Override
    public void setVideoUrl(String videoUrl) {
        super.setVideoUrl(videoUrl);
    }

    public Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            updatePlayback(isMostlyVisible());
            // Reschedules itself, so checks repeat every checkIntervalMs until the view is
            // detached.
            handler.postDelayed(checkRunnable, checkIntervalMs);
        }
    };

    private void initPlayerDefaults() {
        setMute(true);
        enableMultiPlay(true);
        setReplay(true);
        useVideoCache(true);
        setScreenOnWhilePlaying(false);
    }

    public final boolean isMostlyVisible() {
        return VisibilityUtils.isPartlyVisible(this, 0.5f);
    }

    /**
     * Set once the preview event is sent and cleared whenever the view stops being mostly visible,
     * so scrolling away and back reports again.
     */
    public boolean hasReported = false;

    public final void updatePlayback(boolean stayVisible) {
        if (stayVisible) {
            // The isPlaying check keeps each 500 ms tick from restarting a video that is already
            // playing.
            if (!isPlaying()) {
                start();
            }
            if (!hasReported) {
                // 预览插入
                CubeEventReport event = new CubeEventReport();
                event.setAction(16);
                event.setGameId(gameId);
                event.setTabId(tabId);
                event.setTemplateId(templateId);
                event.report();
                hasReported = true;
            }
        } else {
            if (isPlaying()) {
                pause();
            }

            hasReported = false;
        }
    }
}
