/*
 * Runs the blind-box tab inside an activity against TestServer, with a 60-second box reset. It
 * checks the three-column grid, the coin and cash header, the login-streak tips and the silent
 * reload when the countdown ends. It also checks that a box opens and rewards only once and
 * headers follow coin events, that a box with no reward code goes through the more-money dialog,
 * the error page and its retry, sizing scaled to screen width, and that a reward answered after
 * the page has gone is dropped.
 */
package com.lorleza.blindbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleza.base.bean.UpdateGoldCoinAcount;
import com.lorleza.base.eventbus.AddGoldCoinEvent;
import com.lorleza.jibubao.R;
import com.lorleza.server.AppServer;
import com.lorleza.server.ServerSettings;
import com.lorleza.server.TestServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;

import unnamed.AdPlacement;
import unnamed.ApiConstants;
import unnamed.AppState;
import unnamed.PreferenceStore;

/**
 * The blind-box tab hosted in an activity (as MainActivity hosts it), its boxes from the stand-in
 * server; Rx runs synchronously.
 */
@RunWith(RobolectricTestRunner.class)
public class BlindBoxFragmentTest {
    private AppServer server;
    private AppCompatActivity host;
    private final BlindBoxFragment page = new BlindBoxFragment();

    @Before
    public void start() throws Exception {
        ServerSettings settings = new ServerSettings();
        // A 60-second countdown, which the reload test crosses at 58 s and then 60 s.
        settings.boxResetSeconds = 60;
        server = TestServer.start(settings);
        // The login fills AppState.userId, which the tests use to reach the user's record on the
        // server.
        TestServer.login(server);
        host = Robolectric.setupActivity(AppCompatActivity.class);
    }

    @After
    public void stop() {
        TestServer.stop(server);
    }

    private void show() {
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Idling runs the posted work that fills the grid and the header.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView grid() {
        return page.getView().findViewById(R.id.rv_blind_box);
    }

    private View box(int position) {
        RecyclerView grid = grid();
        // An exact 720 px width and an unbounded height lay out every row, so a holder exists for
        // each position and not only the rows on screen.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void boxesShowInThreeColumnsUnderTheCoinsAndCashAndReloadWhenTheCountdownEnds() {
        server.users.get(AppState.userId).goldCoins = 12000;
        show();
        assertEquals(3, ((GridLayoutManager) grid().getLayoutManager()).getSpanCount());
        assertEquals(server.settings.boxCount, grid().getAdapter().getItemCount());
        // Coins are shown with three trailing spaces; cash at zero reads "0.0".
        assertEquals("12000   ", text(R.id.tv_total_gold_coins));
        assertEquals("0.0", text(R.id.tv_rmb));
        // The first box shows no login-streak tip; boxes 7 and 8 carry the 3-day and 10-day tips.
        assertEquals(View.GONE, box(0).findViewById(R.id.tv_keep_login).getVisibility());
        assertEquals("连续登录3天", ((TextView) box(7).findViewById(R.id.tv_keep_login)).getText().toString());
        assertEquals("连续登录10天", ((TextView) box(8).findViewById(R.id.tv_keep_login)).getText().toString());

        // at zero the list is asked for again, silently
        server.users.get(AppState.userId).goldCoins = 12500;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        // After 58 s the countdown has not ended, so the header still shows the old total; two
        // more seconds reach 60 and trigger the reload.
        assertEquals("12000   ", text(R.id.tv_total_gold_coins));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("12500   ", text(R.id.tv_total_gold_coins));
    }

    @Test
    public void anOpenedBoxGivesItsRewardAfterTheVideoOnceAndEveryHeaderFollows() {
        show();
        box(1).findViewById(R.id.bubble_view).performClick();
        // Running the pending transactions lets the opening dialog attach before it is looked up.
        host.getSupportFragmentManager().executePendingTransactions();
        DialogFragment opening = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("blindbox_open");
        assertTrue(opening.getDialog().isShowing());
        // Opening box 1 sends the BLIND_BOX_CLICK_1 report as the latest one.
        assertEquals(AdPlacement.BLIND_BOX_CLICK_1, server.reports.get(server.reports.size() - 1).get("id"));

        // the opening animation hands on after 2.8 s; the box's reward dialog plays its video
        // (by itself when untouched) and the coins are credited after it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        idle();
        int won = server.settings.boxRewards[1];
        assertEquals(won, server.users.get(AppState.userId).goldCoins);
        Map<String, Object> credit = server.credits.get(0);
        // Position 1 is credited as box id 2 under rule 7 with the reward code; numbers read back
        // from JSON come as doubles.
        assertEquals(List.of(2.0, 7.0, server.settings.rewardCodeId),
                List.of(credit.get("boxId"), credit.get("RuleId"), credit.get("codeId")));
        assertEquals(won + "   ", text(R.id.tv_total_gold_coins));
        assertTrue(page.boxList.get(1).isOpen());

        // the opened box does not open again
        int reports = server.reports.size();
        // A second tap on the opened box sends no report and opens no dialog.
        box(1).findViewById(R.id.bubble_view).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals(reports, server.reports.size());
        assertNull(host.getSupportFragmentManager().findFragmentByTag("blindbox_open"));

        // coins changed elsewhere
        EventBus.getDefault().post(new AddGoldCoinEvent(800, 0.08));
        assertEquals("800   ", text(R.id.tv_total_gold_coins));
        assertEquals("0.08", text(R.id.tv_rmb));
        EventBus.getDefault().post(new UpdateGoldCoinAcount(1, 300, 0.03));
        assertEquals("300   ", text(R.id.tv_total_gold_coins));
        assertEquals("0.03元", text(R.id.tv_rmb));
    }

    @Test
    public void aBoxWithoutAVideoOffersTheMakeMoreMoneyDialogWhoseButtonCredits() {
        // With rewardCodeId set to "", the box's reward goes through the "makemoremoney" dialog
        // instead of the video.
        server.settings.rewardCodeId = "";
        show();
        box(0).findViewById(R.id.bubble_view).performClick();
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        DialogFragment more = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("makemoremoney");
        // The dialog's button credits box 0's reward under moreMoneyCodeId.
        more.getDialog().findViewById(R.id.btn_get_more).performClick();
        idle();
        assertEquals(server.settings.boxRewards[0], server.users.get(AppState.userId).goldCoins);
        assertEquals(server.settings.moreMoneyCodeId, server.credits.get(0).get("codeId"));
    }

    @Test
    public void aFailedLoadShowsTheErrorPageAndATapLoadsAgain() {
        // A base URL that the load cannot reach makes the first load fail and show the error page.
        PreferenceStore.putString(ApiConstants.BASE_URL_KEY, "http://127.0.0.1:1/");
        show();
        ViewGroup layout = (ViewGroup) page.getView();
        View error = layout.getChildAt(layout.getChildCount() - 1);
        assertTrue(error.isShown());
        assertFalse(grid().isShown());

        PreferenceStore.putString(ApiConstants.BASE_URL_KEY, server.baseUrl());
        // With the real base URL restored, a tap on the error view loads again, hides the error
        // and fills the grid.
        error.performClick();
        idle();
        assertFalse(error.isShown());
        assertEquals(server.settings.boxCount, grid().getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void boxRowsAndTipsAreSizedFromTheScreenWidthInPixels() {
        show();
        float width = host.getResources().getDisplayMetrics().widthPixels;
        View row = box(7);
        // Sizes scale from a 720 px design width: at 1440 px a row is 1440 / 720 × 238 = 476 px
        // high and the tip text is 40 px.
        assertEquals((int) (width / 720f * 238), row.getLayoutParams().height);
        assertEquals((int) (width / 720f * 20), ((TextView) row.findViewById(R.id.tv_keep_login)).getTextSize(), 0f);
    }

    @Test
    public void aRewardAnsweredAfterThePageWentAwayIsDropped() {
        show();
        // A TestScheduler on the main thread holds results back until triggerActions, so the page
        // can be removed while the reward answer is still pending.
        TestScheduler main = new TestScheduler();
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> main);
        box(0).findViewById(R.id.bubble_view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        main.triggerActions();
        // The answer runs after removal, and no "rewardGoldCoin" dialog is shown.
        assertNull(host.getSupportFragmentManager().findFragmentByTag("rewardGoldCoin"));
    }
}
