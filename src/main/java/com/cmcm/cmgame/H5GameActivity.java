/*
 * Runs one H5 game in a full-screen web view and reports the session when the page is destroyed.
 * onCreate reads the game id, name and url from the launching intent and starts the play clock.
 * onDestroy turns the elapsed time into whole seconds, stores it as the last play and hands a JSON
 * summary to MiniGameLauncher. It then sends a local broadcast of the exit state and sets up an
 * exit event. The id and name fields carry the intent's values from onCreate through to onDestroy.
 */
package com.cmcm.cmgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.GameExitEvent;
import unnamed.LastPlayGames;
import unnamed.MiniGameLauncher;
import unnamed.X5Helper;

/**
 * The game page: the game's H5 url in a web view (the X5 engine's when it is there, else the
 * system's). When it closes it records the play and tells the host and the reports.
 */
public class H5GameActivity extends Activity {
    public static final String EXTRA_GAME_ID = "game_id";
    public static final String EXTRA_GAME_NAME = "game_name";
    public static final String EXTRA_GAME_URL = "game_url";

    private static final int GAME_TYPE_H5 = 1;
    private static final byte EXIT_ACTION_CLOSE = 1;

    private String gameId;
    private String gameName;
    private long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameId = getIntent().getStringExtra(EXTRA_GAME_ID);
        gameName = getIntent().getStringExtra(EXTRA_GAME_NAME);
        String url = getIntent().getStringExtra(EXTRA_GAME_URL);
        // elapsedRealtime only moves forward and keeps counting during deep sleep, so changing the
        // wall clock mid-game does not change the play time.
        startTime = SystemClock.elapsedRealtime();

        // X5Helper gives null when it can't make its web view. In that case a system WebView with
        // JavaScript on is used, with a plain WebViewClient so that navigation stays inside the
        // view.
        View webView = X5Helper.createWebView(this);
        if (webView != null) {
            X5Helper.createWebViewModule(webView).loadUrl(url);
        } else {
            WebView systemWebView = new WebView(this);
            systemWebView.getSettings().setJavaScriptEnabled(true);
            systemWebView.setWebViewClient(new WebViewClient());
            systemWebView.loadUrl(url);
            webView = systemWebView;
        }
        setContentView(webView);
    }

    @Override
    protected void onDestroy() {
        // Truncated to whole seconds: 2,999 ms of play counts as 2.
        int playTime = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        LastPlayGames.recordPlay(gameId, playTime);

        Map<String, Object> exitInfo = new LinkedHashMap<>();
        exitInfo.put("gameId", gameId);
        exitInfo.put("gameName", gameName);
        exitInfo.put("playTime", playTime);
        MiniGameLauncher.onGameExit(gameId, playTime, new Gson().toJson(exitInfo));

        Intent state = new Intent("cmgamesdk_game_state");
        state.putExtra("game_id", gameId);
        state.putExtra("game_name", gameName);
        state.putExtra("game_type", GAME_TYPE_H5);
        state.putExtra("game_state", "exit");
        // The broadcast widens the same seconds value to a long, while the JSON summary and
        // recordPlay get the int.
        state.putExtra("play_time", (long) playTime);
        state.putExtra("launch_from", "launch");
        LocalBroadcastManager.getInstance(this).sendBroadcast(state);

        new GameExitEvent().configure(EXIT_ACTION_CLOSE, (byte) GAME_TYPE_H5, gameName, (byte) 0);
        super.onDestroy();
    }
}
