/*
 * Runs the mini-game flow under Robolectric: a launch by id opens the game page on its asset URL,
 * and leaving the page records the play, tells the listeners and sends the broadcasts and report.
 * Other tests cover the six-entry recent list and its load into game infos, the ten-folder
 * first-package store in preferences, the four-game grid and its double-tap guard, and the
 * fallback to the system web view without X5. Each test starts with FirstPacketLru.instance
 * cleared, so the store rereads its preferences. After each test the launcher's listeners are
 * dropped, so the next test starts without them.
 */
package com.cmcm.cmgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.bean.PlayGameBean;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.lorleza.jibubao.R;
import com.lorleza.jibubao.activity.GameFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.FirstPacketLru;
import unnamed.GameInfoLoader;
import unnamed.GamePlayListener;
import unnamed.GameViewListener;
import unnamed.LastPlayGames;
import unnamed.MiniGameLauncher;
import unnamed.PreferenceStore;
import unnamed.TaskRunner;
import unnamed.X5Helper;

@RunWith(RobolectricTestRunner.class)
public class MiniGameTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Collects listener calls and broadcasts in arrival order, so the assertions check both
     * content and order.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void freshFirstPackets() {
        // Clearing the shared instance makes the next getInstance build the store afresh.
        FirstPacketLru.instance = null;
    }

    @After
    public void dropListeners() {
        MiniGameLauncher.removeGamePlayListener();
        MiniGameLauncher.removeGameViewListener();
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due in that span; play
     * times are measured against this clock.
     */
    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Launches the game as the home bubbles do and opens the page the launcher asked for. */
    private ActivityController<H5GameActivity> launch(String gameId) {
        // The launcher is prepared before each launch, the same way UriHandler does it.
        MiniGameLauncher.prepare();
        MiniGameLauncher.launch(gameId);
        // Reading the started intent consumes it, so a later null means nothing new was started.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(H5GameActivity.class.getName(), started.getComponent().getClassName());
        // setup drives the page through create, start and resume, so it has built its web view and
        // loaded the URL.
        return Robolectric.buildActivity(H5GameActivity.class, started).setup();
    }

    private WebView webViewOf(H5GameActivity page) {
        // This relies on the page putting its web view directly into the content frame as the
        // first child.
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void launchByIdOpensTheGamePageOnItsUrlAndAnUnknownIdOpensNothing() {
        // A known id loads its index.html from the app's asset folder named after the id.
        H5GameActivity page = launch("malufeiche").get();
        assertEquals("file:///android_asset/malufeiche/index.html", shadowOf(webViewOf(page)).getLastLoadedUrl());

        // An unknown id starts no activity, and the launcher's first log line names the id.
        MiniGameLauncher.launch("nosuchgame");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("MiniGameLauncher").get(0).msg.contains("nosuchgame"));
    }

    @Test
    public void leavingAGameRecordsThePlayAndTellsListenersReceiversAndReports() {
        MiniGameLauncher.setGamePlayListener(new GamePlayListener() {
            @Override
            public void onGamePlayTime(String gameId, int playTimeInSeconds) {
                heard.add(gameId + " played " + playTimeInSeconds);
            }
        });
        MiniGameLauncher.setGameViewListener(new GameViewListener() {
            @Override
            public void onGameExitInfo(String gameInfo) {
                heard.add(gameInfo);
            }
        });
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction() + " " + intent.getStringExtra("game_id") + " " + intent.getStringExtra("game_name")
                        + " " + intent.getIntExtra("game_type", 0) + " " + intent.getStringExtra("game_state")
                        + " " + intent.getLongExtra("play_time", 0) + " " + intent.getStringExtra("launch_from"));
            }
        };
        // One receiver listens to both actions, so heard shows the order in which the two
        // broadcasts arrive.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("cmgamesdk_game_state"));
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("cmgamesdk_notifychange"));

        ActivityController<H5GameActivity> page = launch("xingfucanting");
        // Six seconds on the looper clock become a six-second play.
        idle(6);
        page.pause().stop().destroy();
        // LocalBroadcastManager delivers on the main looper, so the broadcasts arrive only once it
        // is idled.
        idle(0);

        List<PlayGameBean> plays = LastPlayGames.getRecentPlayed(6);
        assertEquals("xingfucanting", plays.get(plays.size() - 1).getGameId());
        // The expected order is the play-time listener, the exit-info JSON, the change notice with
        // no extras, and then the game-state broadcast with id, name, type 1, "exit", seconds and
        // origin.
        assertEquals("xingfucanting played 6", heard.get(0));
        assertEquals("{\"gameId\":\"xingfucanting\",\"gameName\":\"幸福餐厅\",\"playTime\":6}", heard.get(1));
        assertEquals("cmgamesdk_notifychange null null 0 null 0 null", heard.get(2));
        assertEquals("cmgamesdk_game_state xingfucanting 幸福餐厅 1 exit 6 launch", heard.get(3));
        String report = ShadowLog.getLogsForTag("gamesdk_report").get(0).msg;
        assertTrue(report, report.startsWith("gamemoneysdk_game_exit: ") && report.contains("gamename=幸福餐厅")
                && report.contains("_package=com.lorleza.jibubao"));

        heard.clear();
        // A page closed at once plays zero seconds: it is not added to the recent list, which
        // keeps its single entry, but the listener and the state broadcast still report 0.
        launch("malufeiche").pause().stop().destroy();
        idle(0);
        assertEquals(1, LastPlayGames.getRecentPlayed(6).size());
        assertEquals("malufeiche played 0", heard.get(0));
        assertEquals("cmgamesdk_game_state malufeiche 马路飞车 1 exit 0 launch", heard.get(2));
    }

    @Test
    public void recentGamesKeepSixNewestLastAndLoadNewestFirstWithTheirTimes() {
        final List<GameInfo> loaded = new ArrayList<>();
        GameInfoLoader.Callback into = new GameInfoLoader.Callback() {
            @Override
            public void onGamesLoaded(List<GameInfo> games) {
                loaded.addAll(games);
                heard.add("loaded " + games.size());
            }
        };
        // With nothing recorded, the callback runs once with an empty list.
        LastPlayGames.loadRecentGames(into);
        assertEquals("loaded 0", heard.get(0));

        // After these seven plays, replaying huanlecaizi moves it to the end: a, b, c, malufeiche,
        // d, e, huanlecaizi. Keeping six drops a, so b comes first and malufeiche sits at index 2.
        String[] ids = {"a", "huanlecaizi", "b", "c", "malufeiche", "d", "e"};
        for (String id : ids) {
            LastPlayGames.recordPlay(id, 5);
            // Each play is a second apart, so the last-play times are distinct and ordered.
            idle(1);
        }
        LastPlayGames.recordPlay("huanlecaizi", 30);
        List<PlayGameBean> plays = LastPlayGames.getRecentPlayed(6);
        assertEquals(6, plays.size());
        assertEquals("b", plays.get(0).getGameId());
        assertEquals("huanlecaizi", plays.get(5).getGameId());

        LastPlayGames.loadRecentGames(into);
        // Only the two ids that are real games become GameInfo entries, newest first, each
        // carrying its recorded last-play time.
        assertEquals(2, loaded.size());
        assertEquals("huanlecaizi", loaded.get(0).getGameId());
        assertEquals("malufeiche", loaded.get(1).getGameId());
        assertEquals(plays.get(5).getLastPlayTime(), loaded.get(0).getLastPlayTime());
        assertEquals(plays.get(2).getLastPlayTime(), loaded.get(1).getLastPlayTime());
        assertTrue(loaded.get(0).getLastPlayTime() > loaded.get(1).getLastPlayTime());
    }

    @Test
    public void eachLaunchBooksItsFirstPackageAndPastTenTheEldestFolderGoes() {
        // The launch copies the game's first package into dataDir/first/<id> and saves its id in
        // LRU_GAMELIST, in the form "id;".
        launch("huanlecaizi");
        File first = new File(app.getApplicationInfo().dataDir, "first");
        assertTrue(new File(first, "huanlecaizi/index.html").exists());
        assertEquals("huanlecaizi;", PreferenceStore.getString("LRU_GAMELIST", ""));

        FirstPacketLru lru = FirstPacketLru.getInstance();
        // Nine more entries, added through their asset URLs, fill the store to ten; the id is the
        // URL's folder segment.
        for (int i = 1; i <= 9; i++) {
            assertTrue(new File(first, "g" + i).mkdirs());
            lru.put("file:///android_asset/g" + i + "/index.html");
        }
        assertTrue(new File(first, "huanlecaizi").exists());
        // An eleventh id evicts the eldest entry and deletes its folder; the list string runs from
        // oldest to newest.
        launch("malufeiche");
        assertFalse(new File(first, "huanlecaizi").exists());
        assertTrue(new File(first, "g1").exists());
        assertEquals("g1;g2;g3;g4;g5;g6;g7;g8;g9;malufeiche;", PreferenceStore.getString("LRU_GAMELIST", ""));

        // A rebuilt store reads the saved order back. Putting g1 again moves it to the newest end,
        // and save writes the new order.
        FirstPacketLru.instance = null;
        FirstPacketLru.getInstance().put("file:///android_asset/g1/index.html");
        FirstPacketLru.getInstance().save();
        assertEquals("g2;g3;g4;g5;g6;g7;g8;g9;malufeiche;g1;", PreferenceStore.getString("LRU_GAMELIST", ""));
    }

    @Test
    public void theFourGameGridLaunchesATappedGameByIdAndDropsAFastSecondTap() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameFragment grid = new GameFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        // Two seconds let the fragment load and lay out its tiles before they are read.
        idle(2);

        RecyclerView list = grid.getView().findViewById(R.id.rv_game_list);
        assertTrue(list.isShown());
        assertEquals(4, list.getChildCount());
        View tile = list.getChildAt(2);
        assertEquals("马路飞车", ((TextView) tile.findViewById(R.id.tv_game_name)).getText().toString());
        assertEquals("反应力", ((TextView) tile.findViewById(R.id.tv_game_category)).getText().toString());
        assertEquals("1.8分", ((TextView) tile.findViewById(R.id.tv_game_rating)).getText().toString());

        // A tap starts the game page with the tile's id as EXTRA_GAME_ID.
        tile.performClick();
        assertEquals("malufeiche", shadowOf(app).getNextStartedActivity().getStringExtra(H5GameActivity.EXTRA_GAME_ID));
        // A second tap right after the first starts nothing.
        list.getChildAt(0).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutTheX5EngineNothingIsInitialisedAndThePageUsesTheSystemWebView() throws InterruptedException {
        X5Helper.initX5(app);
        final CountDownLatch done = new CountDownLatch(1);
        // The test waits up to five seconds for a task queued after initX5, so background work
        // that initX5 started has time to end before the checks.
        TaskRunner.execute(new TaskRunner.Task() {
            @Override
            public String getName() {
                return "after initX5";
            }

            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertFalse(X5Helper.isInitialized());
        // Without the engine, both factories return null, and the game page still gets an
        // android.webkit.WebView.
        assertNull(X5Helper.createWebView(app));
        assertNull(X5Helper.createWebViewModule(new View(app)));
        assertNotNull(webViewOf(launch("meimeixiaoxiaole").get()));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void theFourGameGridLiesWithinTheScreen() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GameFragment grid = new GameFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, grid).commitNow();
        RelativeLayout.LayoutParams area = (RelativeLayout.LayoutParams) grid.getView().findViewById(R.id.rl_game_layout).getLayoutParams();
        assertTrue(area.width > 0 && area.width < host.getResources().getDisplayMetrics().widthPixels);
        assertTrue(area.topMargin > 0 && area.topMargin < host.getResources().getDisplayMetrics().heightPixels);
    }
}
