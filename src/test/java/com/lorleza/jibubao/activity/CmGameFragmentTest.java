/*
 * Drives the mini-game tab inside a bare AppCompatActivity. Each test adds CmGameFragment and
 * idles the main looper so that GameView fills its cube list. It then finds cubes by view-holder
 * type, or by adapter for the classify grid, and taps them as a user would. Launches are read back
 * as the next activity started on the application, and reports are read from ShadowLog by tag.
 * Media players get a fixed duration and have their shadows collected at creation. A static
 * fast-tap time is reset around every test so that one test's taps cannot block another's.
 */
package com.lorleza.jibubao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.H5GameActivity;
import com.cmcm.cmgame.cube.ad.AdCardHolder;
import com.cmcm.cmgame.cube.classify.GameClassifyAdapter;
import com.cmcm.cmgame.cube.gamelist.GameGroupHolder;
import com.cmcm.cmgame.cube.rankcard.RankCardViewHolder;
import com.cmcm.cmgame.cube.reward.RewardCardHolder;
import com.cmcm.cmgame.cube.search.SearchCardHolder;
import com.cmcm.cmgame.cube.video.VideoPlayerView;
import com.cmcm.cmgame.cube.video.VideoSectionHolder;
import com.cmcm.cmgame.cube.video2.VideoGroupHolder;
import com.cmcm.cmgame.search.CmSearchActivity;
import com.google.gson.Gson;
import com.lorleza.jibubao.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.FastClickGuard;
import unnamed.OnlineNumStore;
import unnamed.PreferenceStore;
import unnamed.VideoGroupData;

/**
 * The mini-game tab hosted in an activity: the game home built from the game data file, its cubes
 * tapped as a user would; games open through the launcher (the game page is the next activity).
 */
@RunWith(RobolectricTestRunner.class)
public class CmGameFragmentTest {
    private AppCompatActivity activity;
    private CmGameFragment fragment;
    private RecyclerView cubes;
    /**
     * Filled by the create listener set in host, in creation order, so the video test can read the
     * state of the first player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** The fast-tap guard keeps its last tap across tests, on a clock that starts anew in each. */
    @Before
    @After
    public void forgetLastTap() throws ReflectiveOperationException {
        Field lastClick = FastClickGuard.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        // The field is static, so setLong takes null as the instance; running both before and
        // after keeps a test from seeing a tap time recorded on another test's clock.
        lastClick.setLong(null, 0);
    }

    @Before
    public void host() {
        // Every media source reports a duration of 10000 ms and no preparation delay, so players
        // can prepare and start without a real file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        activity = Robolectric.setupActivity(AppCompatActivity.class);
        fragment = (CmGameFragment) CmGameFragment.newInstance();
        // commitNow attaches the fragment and builds its view at once, so the GameView lookup on
        // the next line finds it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // cubeList is the RecyclerView that holds the home's cubes; every lookup below scans its
        // attached children.
        cubes = ((GameView) activity.findViewById(R.id.gameView)).cubeList;
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    private <H extends RecyclerView.ViewHolder> H cube(Class<H> type) {
        for (int i = 0; i < cubes.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = cubes.getChildViewHolder(cubes.getChildAt(i));
            if (type.isInstance(holder)) {
                return (H) holder;
            }
        }
        return null;
    }

    /**
     * The classify grid is a nested RecyclerView row of the cube list, found by its
     * GameClassifyAdapter because it has no holder type of its own.
     */
    private RecyclerView classifyGrid() {
        for (int i = 0; i < cubes.getChildCount(); i++) {
            View row = cubes.getChildAt(i);
            if (row instanceof RecyclerView && ((RecyclerView) row).getAdapter() instanceof GameClassifyAdapter) {
                return (RecyclerView) row;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The game page the launcher opened last, by game id (null if none). */
    private static String launchedGame() {
        Application app = RuntimeEnvironment.getApplication();
        // Takes one intent off the application's queue, so each call answers only for the next
        // launch; callers clear the queue first when earlier starts would get in the way.
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        // Any start that is not H5GameActivity fails here instead of being returned.
        assertEquals(H5GameActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra(H5GameActivity.EXTRA_GAME_ID);
    }

    private static boolean logged(String tag, String part) {
        // Matches a substring across every log line of the tag and returns true on the first hit.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void tabShowsLoadingThenEveryCubeOfTheDataFile() {
        View content = fragment.binding.getRoot();
        // The content stays invisible while the game data loads, and it is shown once 100 ms of
        // main-looper time has passed.
        assertEquals(View.INVISIBLE, content.getVisibility());
        idle(100);
        assertEquals(View.VISIBLE, content.getVisibility());

        assertEquals("搜索游戏", cube(SearchCardHolder.class).searchText.getText().toString());
        RewardCardHolder reward = cube(RewardCardHolder.class);
        assertEquals(View.VISIBLE, reward.vgIncentivesRoot.getVisibility());
        assertEquals(2, reward.headerView.getChildCount());

        GameGroupHolder group = cube(GameGroupHolder.class);
        assertEquals("热门游戏", group.textTitle.getText().toString());
        assertEquals("试试手气", group.rightText.getText().toString());
        assertEquals(4, group.gameList.getChildCount());
        View firstRow = group.gameList.getChildAt(0);
        assertEquals("欢乐猜字", text(firstRow, R.id.game_title_tv));
        assertEquals("休闲益智", text(firstRow, R.id.game_tag_tv));

        RecyclerView grid = classifyGrid();
        assertEquals(4, grid.getChildCount());
        assertEquals("美美消消乐", text(grid.getChildAt(1), R.id.cmgame_sdk_gameNameTv));

        RankCardViewHolder rank = cube(RankCardViewHolder.class);
        assertEquals("排行榜", rank.titleView.getText().toString());
        assertEquals("美美消消乐", rank.firstName.getText().toString());
        assertEquals("幸福餐厅", rank.thirdName.getText().toString());
        assertEquals(1, rank.recyclerView.getChildCount());
        // The podium holds the first three games, so the list below it starts at rank 4 and holds
        // one row.
        assertEquals("4", text(rank.recyclerView.getChildAt(0), R.id.cmgame_sdk_rank_adapter_item_ranking_num));

        AdCardHolder ad = cube(AdCardHolder.class);
        assertEquals(View.VISIBLE, ad.contentLayout.getVisibility());
        assertEquals(1, ad.adContainer.getChildCount());

        VideoSectionHolder videos = cube(VideoSectionHolder.class);
        assertEquals("游戏视频", videos.titleText.getText().toString());
        assertEquals(2, videos.recyclerView.getChildCount());
        VideoGroupHolder cards = cube(VideoGroupHolder.class);
        assertEquals(2, cards.recyclerView.getChildCount());
        assertEquals("幸福餐厅", text(cards.recyclerView.getChildAt(0), R.id.title_tv));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void tapsLaunchTheirGamesAndAreReported() {
        idle(100);
        // Launches and logs from loading are dropped, so only the taps below are counted.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ShadowLog.clear();

        classifyGrid().getChildAt(2).performClick();
        assertEquals("malufeiche", launchedGame());
        assertTrue(logged("gamesdk_report", "gamesdk_game_click"));
        // the launcher handed the host its game account
        assertFalse(PreferenceStore.getString("gameInfo", "").isEmpty());

        RankCardViewHolder rank = cube(RankCardViewHolder.class);
        rank.firstLayout.performClick();
        // The guard is shared across cubes: the tap just before was on the classify grid, yet it
        // still blocks this one. Idling 1100 ms passes the one-second window.
        assertNull("a second tap within a second does nothing", launchedGame());
        idle(1100);
        rank.firstLayout.performClick();
        assertEquals("meimeixiaoxiaole", launchedGame());
        // The rank list row, tapped right after the podium, still launches, so its click path is
        // not held back by the guard.
        rank.recyclerView.getChildAt(0).performClick();
        assertEquals("malufeiche", launchedGame());
        assertTrue(logged("gamesdk_report", "gamesdk_rank_card_click"));

        GameGroupHolder group = cube(GameGroupHolder.class);
        group.gameList.getChildAt(3).performClick();
        assertEquals("xingfucanting", launchedGame());
        // The group's right-hand text also launches a game; that tap is reported with action=21.
        group.rightText.performClick();
        assertEquals("malufeiche", launchedGame());
        assertTrue(logged("gamesdk_report", "action=21"));

        cube(VideoGroupHolder.class).recyclerView.getChildAt(1).performClick();
        assertEquals("huanlecaizi", launchedGame());
    }

    @Test
    public void gameStateBroadcastIsLogged() {
        idle(100);
        Intent state = new Intent("cmgamesdk_game_state").putExtra("game_id", "huanlecaizi").putExtra("play_time", 12L);
        // LocalBroadcastManager delivers through a main-thread handler, so the looper is idled
        // before the log is checked.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(state);
        idle(10);
        assertTrue(logged("CmGameFragment", "GameStateBroadcast::gameId:huanlecaizi"));
    }

    @Test
    public void searchCardOpensSearchWhereKeywordsListGamesAndATapLaunches() {
        idle(100);
        cube(SearchCardHolder.class).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CmSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("source", 0));

        CmSearchActivity search = Robolectric.buildActivity(CmSearchActivity.class, intent).setup().get();
        EditText edit = search.findViewById(R.id.cmgame_sdk_search_edit);
        RecyclerView list = search.findViewById(R.id.cmgame_sdk_search_list);
        edit.setText("休闲益智");
        // Each query gets 10 ms of looper time before the list is counted. A tag keyword lists two
        // games, part of one title lists one, and an unmatched word lists none.
        idle(10);
        assertEquals(2, list.getChildCount());
        edit.setText("消消");
        idle(10);
        assertEquals(1, list.getChildCount());
        assertEquals("美美消消乐", text(list.getChildAt(0), R.id.game_title_tv));
        edit.setText("赛车");
        idle(10);
        assertEquals(0, list.getChildCount());

        edit.setText("马路");
        idle(10);
        // Starts from the search page's own setup are cleared, so the tap's launch is the next one
        // read.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        list.getChildAt(0).performClick();
        assertEquals("malufeiche", launchedGame());
    }

    @Test
    public void visibleVideoPlaysMutedAndPausesWhenScrolledAway() {
        idle(100);
        int section = 0;
        // Finds the adapter position of the video_card section by a plain scan with no bound, so
        // data without that section ends in IndexOutOfBoundsException.
        while (!"video_card".equals(((GameView) activity.findViewById(R.id.gameView)).adapter.items.get(section).getType())) {
            section++;
        }
        cubes.scrollToPosition(section);
        // 600 ms lets the scroll settle and lets the visible-video check start playback.
        idle(600);
        VideoSectionHolder videos = cube(VideoSectionHolder.class);
        VideoPlayerView player = (VideoPlayerView) ((android.view.ViewGroup) videos.recyclerView.getChildAt(0)
                .findViewById(R.id.video_player_container)).getChildAt(0);
        assertTrue(player.isPlaying());
        ShadowMediaPlayer shadow = players.get(0);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        // A left volume of 0 is how the muted start shows on the shadow player.
        assertEquals(0f, shadow.getLeftVolume(), 0f);
        assertTrue(logged("gamesdk_report", "action=16"));

        // This puts the section's top 5 px above the list's bottom. For example, with the top at
        // 300 and a 2000-pixel list, away is -1695 and the top moves to 1995, which leaves too
        // little showing for the video to keep playing.
        int away = videos.itemView.getTop() - cubes.getHeight() + 5;
        cubes.scrollBy(0, away);
        idle(600);
        assertFalse(player.isPlaying());
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadow.getState());

        cubes.scrollBy(0, -away);
        idle(600);
        // Scrolling back by the same amount brings the section into view, and the same player
        // resumes.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadow.getState());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        cube(VideoSectionHolder.class).recyclerView.getChildAt(0).performClick();
        assertEquals("malufeiche", launchedGame());
        assertTrue(logged("gamesdk_report", "action=17"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void onlineCountsAreStoredPerGameAndShownFormatted() {
        OnlineNumStore.saveOnlineNum("huanlecaizi", 12345);
        idle(100);
        RecyclerView grid = classifyGrid();
        String shown = text(grid.getChildAt(0), R.id.cmgame_sdk_onlineNumTv);
        int count = Integer.parseInt(shown.replace("人在玩", ""));
        // The shown count starts from the saved 12345 and has grown by less than 50, and the grown
        // number is written back, which the next line checks.
        assertTrue(shown.endsWith("人在玩") && count >= 12345 && count < 12395);
        assertEquals(count, OnlineNumStore.getOnlineNum("huanlecaizi", 0));
        int other = OnlineNumStore.getOnlineNum("malufeiche", 0);
        // A game with no saved count is given one in [10000, 20050), and the grid shows exactly
        // that value.
        assertTrue(other >= 10000 && other < 20050);
        assertEquals(other + "人在玩", text(grid.getChildAt(2), R.id.cmgame_sdk_onlineNumTv));
    }

    private static VideoGroupData.Item card(String json) {
        return new Gson().fromJson(json, VideoGroupData.Item.class);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void cardsBoundAgainShowOnlyWhatTheirNewDataHas() {
        idle(100);
        RankCardViewHolder rank = cube(RankCardViewHolder.class);
        // Rebinding with two games has to hide the third slot; INVISIBLE keeps its space in the
        // layout.
        rank.showGames(new ArrayList<>(rank.games.subList(0, 2)));
        assertEquals(View.VISIBLE, rank.secondLayout.getVisibility());
        assertEquals(View.INVISIBLE, rank.thirdLayout.getVisibility());

        VideoGroupHolder cards = cube(VideoGroupHolder.class);
        // The first binding gives both cards a title and no button text; the second binding reuses
        // the same views, so anything left over from the first would show up in the checks.
        cards.adapter.setItems(Arrays.asList(card("{\"title\": \"幸福餐厅\", \"target\": \"cmgame://game?gameid=xingfucanting\"}"),
                card("{\"title\": \"欢乐猜字\", \"target\": \"cmgame://game?gameid=huanlecaizi\"}")));
        idle(10);
        cards.adapter.setItems(Arrays.asList(card("{\"title\": \"幸福餐厅\", \"buttonText\": \"去玩\", \"target\": \"cmgame://game?gameid=xingfucanting\"}"),
                card("{\"target\": \"cmgame://game?gameid=huanlecaizi\"}")));
        idle(10);
        assertEquals(View.VISIBLE, cards.recyclerView.getChildAt(0).findViewById(R.id.target_btn).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        cards.recyclerView.getChildAt(1).performClick();
        assertNull("a card without a title opens nothing", launchedGame());
    }

    @Test
    public void aNewViewOfTheTabKeepsOneReceiverAndOneResumeObserver() {
        idle(100);
        long receivers = gameStateLogs();
        ShadowLog.clear();
        // Detach and attach destroy and rebuild the fragment's view while the fragment itself
        // lives on, so any setup done at view creation runs again.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // Exactly one onResume log under the tag qtx means the resume observer was not added a
        // second time.
        assertEquals(1, ShadowLog.getLogsForTag("qtx").stream().filter(item -> item.msg.endsWith("onResume")).count());
        // An unchanged receiver count means the new view registered no extra game-state receiver.
        assertEquals(receivers, gameStateLogs());
    }

    /** How many receivers log one game-state broadcast (earlier tests' tabs stay registered). */
    private long gameStateLogs() {
        ShadowLog.clear();
        // A broadcast with no extras is enough, since only the number of receivers that log it is
        // counted.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("cmgamesdk_game_state"));
        idle(10);
        return ShadowLog.getLogsForTag("CmGameFragment").stream().filter(item -> item.msg.startsWith("GameStateBroadcast")).count();
    }
}
