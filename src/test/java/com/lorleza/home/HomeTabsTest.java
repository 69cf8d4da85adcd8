/*
 * Drives the two home fragments, HomeFragment and Market1HomeFragment, inside a bare
 * AppCompatActivity against an AppServer started for each test, and checks what each home shows
 * and which page, dialog or event each tap leads to. Each test prepares a server-side user through
 * login or quietUser, adds a fragment with show, then runs the main looper with idle or idleFor so
 * that server answers and timers are delivered. Results are read back through the fragments'
 * bindings, through the dialog helper that returns only showing dialogs by tag, through the
 * activity's queue of started intents, through the server's user fields and reports, and through
 * the events list that the two bus subscribers fill. State shared between tests, namely the click
 * guard's last click time, AppState.userType and the default EventBus registration, is set or
 * reset in start and stop.
 */
package com.lorleza.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.H5GameActivity;
import com.lorleza.base.BaseApplication;
import com.lorleza.base.eventbus.HomeCountDownEvent;
import com.lorleza.base.eventbus.JumpFragmentEvent;
import com.lorleza.base.eventbus.UpdateStepEvent;
import com.lorleza.jibubao.activity.GetCashActivity;
import com.lorleza.jibubao.activity.LoveDrinkWaterActivity;
import com.lorleza.jibubao.activity.MyPhoneChargesActivity;
import com.lorleza.jibubao.activity.PersonalFragment;
import com.lorleza.jibubao.activity.PrivacyPolicyActivity;
import com.lorleza.jibubao.activity.UserAgreementActivity;
import com.lorleza.network.ad.dialog.AgreementDialog;
import com.lorleza.network.ad.dialog.InsertScreenBlindboxDialog;
import com.lorleza.network.ad.dialog.InsertScreenTurnTableDialog;
import com.lorleza.network.ad.dialog.RedBagOpenDialog;
import com.lorleza.network.ad.dialog.SignDialog;
import com.lorleza.network.webview.EasyWebActivity;
import com.lorleza.network.webview.turntable.TurnTableWebViewActivity;
import com.lorleza.server.AppServer;
import com.lorleza.server.ServerSettings;
import com.lorleza.server.TestServer;
import com.today.step.lib.TodayStepService;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdPlacement;
import unnamed.AppState;
import unnamed.DrawableResources2;
import unnamed.FastClickGuard;
import unnamed.R;

/**
 * The two home tabs hosted in an activity against the stand-in server, used as a user would:
 * network calls run on the calling thread, answers arrive through the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Holds the server's configuration; tests may change it before or after start, and later
     * reads, such as signReward or bubbleCooldownSeconds, see the same instance the server was
     * started with.
     */
    private final ServerSettings settings = new ServerSettings();
    private AppServer server;
    private ActivityController<AppCompatActivity> host;
    private AppCompatActivity activity;
    /**
     * Receives strings of the form "jump <type>" and "steps <count>" from the subscribers below,
     * in delivery order, so tests can assert with contains or by reading the last entry.
     */
    private final List<Object> events = new ArrayList<>();

    @Before
    public void start() throws Exception {
        // Appends one more pipe-separated daily task before the server starts, so the task list
        // holds three rows; its last field is a path that the third row later resolves against the
        // server's base URL.
        settings.dailyTasks += ";每日阅读|读一篇文章|pic/task.png|+50|task/read";
        // The server must be running before the activity is built, because each home requests its
        // data as soon as it is shown.
        server = TestServer.start(settings);
        resetClickGuard();
        // Every test starts as a type-one user; tests that need the other home or cash-out page
        // set the type to 2 themselves.
        AppState.userType = 1;
        // setup() runs create, start and resume, so fragments added later go straight to the
        // resumed state.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        activity = host.get();
        // Registers this test on the process-wide default bus so the two @Subscribe methods
        // collect events; it must be undone in stop or the next test would still receive them
        // here.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() throws Exception {
        EventBus.getDefault().unregister(this);
        // Runs the host through pause, stop and destroy so the fragments get their teardown
        // callbacks before the server goes away.
        host.pause().stop().destroy();
        TestServer.stop(server);
        resetClickGuard();
    }

    @Subscribe
    public void on(JumpFragmentEvent event) {
        events.add("jump " + event.getType());
    }

    @Subscribe
    public void on(UpdateStepEvent event) {
        // Records the global BaseApplication.stepCount at delivery time rather than anything
        // carried by the event itself.
        events.add("steps " + BaseApplication.stepCount);
    }

    /** The guard keeps the host clock of an earlier test, which starts again from zero. */
    private static void resetClickGuard() throws Exception {
        // The field is private and static, so it is opened by reflection and written with a null
        // target; zero lets the first tap of the new test through.
        Field last = FastClickGuard.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    private AppServer.User login() {
        return TestServer.login(server);
    }

    /** A user who took the new-user award and signed in for now: the server asks for no dialog. */
    private AppServer.User quietUser() {
        // Creating the user through the server is what makes the next home request succeed; before
        // this call the server refuses.
        AppServer.User u = login();
        u.newUserAwardClaimed = true;
        u.signsToday = settings.signsPerDay;
        u.lastSignDate = java.time.LocalDate.now(server.clock);
        return u;
    }

    private <F extends Fragment> F show(F home) {
        // commitNow attaches the fragment synchronously, so its view exists on return, but any
        // network answer still waits for idle.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    private static void idle() {
        // Runs every task already due on the main looper without moving the clock forward; timed
        // work needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    private <D extends DialogFragment> D dialog(String tag) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null unless the fragment is added and its dialog is showing, so a dismissed or
        // not yet shown dialog reads as absent; a fragment with the tag that is not a
        // DialogFragment would fail the cast.
        return f != null && f.isAdded() && ((DialogFragment) f).getDialog() != null
                && ((DialogFragment) f).getDialog().isShowing() ? (D) f : null;
    }

    private Intent nextStarted() {
        // Robolectric hands out each started intent once, so successive calls walk the queue and
        // return null when it is empty.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String turntableUrl() {
        return server.baseUrl() + "turntable?userId=" + AppState.userId;
    }

    private static View loadState(Fragment home) {
        ViewGroup layout = (ViewGroup) home.getView();
        // Takes the last child of the home's root layout as the loading or error view, which
        // relies on that view being added after the content.
        return layout.getChildAt(layout.getChildCount() - 1);
    }

    @Test
    public void homeShowsTheLoadingPageThenItsDataAndTheErrorPageRetries() {
        // no login yet: the server refuses and the error page takes the content's place
        HomeFragment home = show(new HomeFragment());
        // Before the looper runs, the request has not yet been answered: the content is hidden and
        // the loading view is shown.
        assertFalse(home.binding.getRoot().isShown());
        assertTrue(loadState(home).isShown());
        idle();
        // The last child is read again because the error page has replaced the loading view after
        // the refused answer.
        View error = loadState(home);
        assertTrue(error.isShown());
        assertFalse(home.binding.getRoot().isShown());

        // The user is created only now, with 12345 coins, so the retry from the error page is the
        // first request that succeeds.
        quietUser().goldCoins = 12345;
        error.performClick();
        idle();
        assertTrue(home.binding.getRoot().isShown());
        assertFalse(error.isShown());
        assertEquals("12345", home.binding.goldCoinText.getText().toString());
        assertEquals("我的现金币：12345\n≈1.2元", home.binding.coinInfoText.getText().toString());
        assertEquals("连续签到0天", home.binding.signDayText.getText().toString());
        assertEquals("提现", home.binding.withdrawButton.getText().toString());
        assertEquals(View.VISIBLE, home.binding.bubble4.getVisibility());
        assertEquals(DrawableResources2.home_bubble_reward_limit_time_icon,
                shadowOf(home.binding.bubble4.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, home.binding.cashOut.getVisibility());
        // Three rows: the server's daily tasks, including the reading task appended in start.
        assertEquals(3, home.binding.dailyTaskList.getAdapter().getItemCount());
        assertEquals(0, home.binding.awardList.getAdapter().getItemCount());
        // The quiet user has claimed the new-user award, so the agreement dialog stays away.
        assertNull(dialog("user_agreement_dialog"));
    }

    @Test
    public void sensorStepsReachTheGaugeAndTheStepEvent() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // The step counter is added before the home is shown so that a listener registered for
        // that sensor type can find it.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowSensors.addSensor(counter);
        quietUser();
        HomeFragment home = show(new HomeFragment());
        idle();
        // Showing the home starts the step service; the next started service is read from the
        // application's shadow.
        assertEquals(TodayStepService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertNotNull(home.stepService);

        // The first reading, 5000, serves as the baseline; the second, 5321, gives 5321 − 5000 =
        // 321 steps for today.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {5000}).build());
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {5321}).build());
        // Three seconds of looper time let the pending step update reach the home, the global
        // count and the bus.
        idleFor(3000);
        assertEquals(321, home.stepCount);
        assertEquals(321, BaseApplication.stepCount);
        assertTrue(events.contains("steps 321"));
    }

    @Test
    public void theServerPicksTheDialogAgreementThenSignInThenNone() {
        // A fresh login has not claimed the new-user award, so the server picks the agreement
        // dialog first.
        AppServer.User u = login();
        HomeFragment home = show(new HomeFragment());
        idle();
        AgreementDialog agreement = dialog("user_agreement_dialog");
        // The two links open their pages while the dialog stays showing, so its other views can
        // still be used.
        agreement.userAgreementText.performClick();
        assertEquals(UserAgreementActivity.class.getName(), nextStarted().getComponent().getClassName());
        agreement.privacyPolicyText.performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Tapping with the box unticked only shows the toast; no reward dialog is opened.
        agreement.getRewardButton.performClick();
        idle();
        assertEquals("请先勾选同意用户协议", ShadowToast.getTextOfLatestToast());
        assertNull(dialog("rewardGoldCoin"));

        // ticked: the reward dialog turns its light, then plays the video; the award comes as cash
        agreement.checkBox.setChecked(true);
        agreement.getRewardButton.performClick();
        idle();
        assertNull(dialog("user_agreement_dialog"));
        assertNull(dialog("rewardGoldCoin"));
        assertTrue(u.newUserAwardClaimed);
        // The new-user award lands as 30 cash cents on the server, not as gold coins.
        assertEquals(30, u.cashCents);
        // the make-more-money dialog follows; once it closes the server asks for the sign-in
        dialog("makemoremoney").getView().findViewById(R.id.btn_get_more).performClick();
        idle();
        SignDialog sign = dialog("sign_dialog");
        // The 1.6 second idle that follows covers the delay before the red-bag result dialog
        // appears.
        sign.highSign.performClick();
        idleFor(1600);
        // The server credits the sign reward, and the home's coin text is refreshed to the same
        // value.
        assertEquals(settings.signReward, u.goldCoins);
        assertEquals(String.valueOf(settings.signReward), home.binding.goldCoinText.getText().toString());
        RedBagOpenDialog open = dialog("red_bag_open");
        assertEquals("+100现金币（ 0.0元）", open.getGoldCoinsText.getText().toString());
        // Closing the red bag also closes the sign dialog, and the server, with today's signs
        // used, asks for no further dialog.
        open.keepMakeMoneyButton.performClick();
        idle();
        assertNull(dialog("red_bag_open"));
        assertNull(dialog("sign_dialog"));

        // signed in for now: no dialog, and asking by hand says to come back later
        home.binding.signDayText.performClick();
        idle();
        assertEquals("请稍后过来", ShadowToast.getTextOfLatestToast());
        assertNull(dialog("sign_dialog"));
    }

    private int bubbleClicks(int placement) {
        int n = 0;
        for (java.util.Map<String, Object> r : server.reports) {
            // Counts the server reports whose kind is "click" and whose id equals the placement;
            // the boxed Integer only matches ids stored as Integer.
            n += "click".equals(r.get("kind")) && Integer.valueOf(placement).equals(r.get("id")) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void coinBubblesLeadToTheirNextActionsAndCoolDown() {
        AppServer.User u = quietUser();
        HomeFragment home = show(new HomeFragment());
        idle();
        // bubble 1: reward video, then the coins; a fast second tap does nothing
        home.binding.bubble1.performClick();
        home.binding.bubble1.performClick();
        idle();
        assertEquals(1, bubbleClicks(AdPlacement.BUBBLE1_CLICK));
        assertNull(dialog("rewardGoldCoin"));
        // The reward for bubble 1 is 30 coins on the server and is shown right away on the home.
        assertEquals(30, u.goldCoins);
        assertEquals("30", home.binding.goldCoinText.getText().toString());
        assertNotNull(dialog("makemoremoney"));

        // bubble 3: the turntable; bubble 4: the blind-box tab; both cool down hidden
        idleFor(1000);
        home.binding.bubble3.performClick();
        idle();
        assertEquals(turntableUrl(), nextStarted().getStringExtra("url"));
        idleFor(1000);
        home.binding.bubble4.performClick();
        idle();
        // Bubble 4 posts a jump event of type 2 instead of opening a page.
        assertTrue(events.contains("jump 2"));
        assertEquals(View.GONE, home.binding.bubble3.getVisibility());
        assertEquals(View.GONE, home.binding.bubble4.getVisibility());

        // at the cool-down's end the home reloads and the bubbles are back
        server.clock = Clock.offset(server.clock, Duration.ofSeconds(settings.bubbleCooldownSeconds + 1));
        // The home's own countdown runs on the looper; idling for the full cool-down lets it fire
        // and reload.
        idleFor(settings.bubbleCooldownSeconds * 1000L);
        assertEquals(View.VISIBLE, home.binding.bubble3.getVisibility());
        assertEquals(View.VISIBLE, home.binding.bubble4.getVisibility());
    }

    @Test
    public void countdownsAskForTheSignDialogAgainAndShowTheInterstitials() {
        AppServer.User u = quietUser();
        // One sign is used today and the next is 60 seconds off, so no sign dialog appears at
        // start.
        u.signsToday = 1;
        u.nextSignMillis = server.clock.millis() + 60_000;
        HomeFragment home = show(new HomeFragment());
        idle();
        assertNull(dialog("sign_dialog"));

        // ten seconds on the home: one of the two interstitials, each going on to its job
        idleFor(10_000);
        boolean turntable = false, blindbox = false;
        // After the first ten seconds, each further round posts a ten-second countdown event to
        // trigger another interstitial; since either dialog may appear, the loop continues until
        // both have been seen, up to 40 rounds.
        for (int i = 0; i < 40 && !(turntable && blindbox); i++) {
            if (i > 0) {
                EventBus.getDefault().post(new HomeCountDownEvent(10));
                idle();
            }
            InsertScreenTurnTableDialog t = dialog("turn_table");
            InsertScreenBlindboxDialog b = dialog("blindbox");
            if (t != null) {
                t.goOnButton.performClick();
                Intent page = nextStarted();
                assertEquals(TurnTableWebViewActivity.class.getName(), page.getComponent().getClassName());
                assertEquals(turntableUrl(), page.getStringExtra("url"));
                turntable = true;
            } else {
                // When no turntable dialog is showing, this branch takes the blind-box dialog to
                // be showing, and its button posts the jump of type 2.
                b.goOnButton.performClick();
                assertEquals("jump 2", events.get(events.size() - 1));
                blindbox = true;
            }
            idle();
        }
        assertTrue(turntable && blindbox);

        // the sign countdown's end asks for the dialog again when the home comes back
        server.clock = Clock.offset(server.clock, Duration.ofSeconds(61));
        // Fifty seconds of looper time let the home's sign countdown finish; the dialog is asked
        // for only when the home resumes.
        idleFor(50_000);
        // Pause then resume runs the home's resume path, which repeats the dialog request.
        host.pause().resume();
        idle();
        assertNotNull(dialog("sign_dialog"));
    }

    @Test
    public void taskRowsTheTurntableBannerAndCashOutOpenTheirPages() {
        AppServer.User u = quietUser();
        u.cashCents = 50;
        u.hasWithdrawn = true;
        u.openId = "wx-open-id";
        HomeFragment home = show(new HomeFragment());
        idle();
        RecyclerView tasks = home.binding.dailyTaskList;
        // The list needs a measure and layout pass before it creates row views; 720 px exactly
        // wide and up to 2000 px high is enough for all three rows.
        tasks.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        tasks.layout(0, 0, 720, 2000);
        assertEquals(3, tasks.getChildCount());

        // Row order follows the server's task list: turntable page, blind-box jump, then the
        // appended reading task.
        tasks.getChildAt(0).performClick();
        Intent page = nextStarted();
        assertEquals(TurnTableWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(turntableUrl(), page.getStringExtra("url"));
        tasks.getChildAt(1).performClick();
        assertTrue(events.contains("jump 2"));
        tasks.getChildAt(2).performClick();
        page = nextStarted();
        assertEquals(EasyWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "task/read", page.getStringExtra("url"));

        home.binding.turntable.performClick();
        assertEquals(turntableUrl(), nextStarted().getStringExtra("url"));

        // cash-out: the cash page, or the phone-credit page for a type-two user, told the balance
        home.binding.withdrawButton.performClick();
        page = nextStarted();
        assertEquals(GetCashActivity.class.getName(), page.getComponent().getClassName());
        // The extra is the balance in yuan: 50 cash cents / 100 = 0.5.
        assertEquals(0.5, page.getDoubleExtra("cash", 0), 0);
        assertTrue(page.getBooleanExtra("getCashed", false));
        assertEquals("wx-open-id", page.getStringExtra("open_id"));
        // The type is read at tap time, so changing it here sends the next cash-out tap to the
        // phone-credit page.
        AppState.userType = 2;
        home.binding.cashOut.performClick();
        assertEquals(MyPhoneChargesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void typeTwoHomeShowsTheStepTextsAndOpensMiniGamesAndTheRewardTask() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        AppState.userType = 2;
        quietUser().goldCoins = 2500;
        Market1HomeFragment home = show(new Market1HomeFragment());
        // Both fragments go into the same container, so the personal page shows the step count the
        // home gets.
        PersonalFragment personal = show(new PersonalFragment());
        idle();
        assertEquals("2500", home.binding.goldCoinsText.getText().toString());
        assertEquals("连续签到0天", home.binding.signDaysText.getText().toString());
        assertEquals(View.GONE, home.binding.cashOutContainer.getVisibility());
        assertEquals("坚持走路就是健康赢家", home.binding.stepTitleText.getText().toString());
        assertEquals(View.GONE, home.binding.lapsText.getVisibility());

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {800}).build());
        // 4300 − 800 = 3500 steps, the count that the step texts below are derived from.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[] {4300}).build());
        idleFor(3000);
        assertEquals(3500, home.steps);
        assertEquals("3500", home.binding.stepCountText.getText().toString());
        assertEquals("2.45", home.binding.stepInfoText.getText().toString());
        assertEquals("恭喜您!", home.binding.stepTitleText.getText().toString());
        assertEquals("消耗了140千卡", home.binding.stepSubtitleText.getText().toString());
        assertEquals("相当于绕水立方行走3.5圈", home.binding.lapsText.getText().toString());
        assertEquals("3500", personal.binding.stepCountText.getText().toString());

        // each bubble opens its game's page; a fast second tap opens nothing
        String[] games = {"huanlecaizi", "meimeixiaoxiaole", "malufeiche", "xingfucanting"};
        View[] bubbles = {home.binding.bubble1View, home.binding.bubble2View, home.binding.bubble3View,
                home.binding.bubble4View};
        for (int i = 0; i < 4; i++) {
            // Each round first idles a second so the guard accepts the first tap; the second tap
            // falls inside its window.
            idleFor(1000);
            bubbles[i].performClick();
            bubbles[i].performClick();
            idle();
            Intent game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(games[i], game.getStringExtra(H5GameActivity.EXTRA_GAME_ID));
            // The started-activity queue is then empty, proving that the second tap opened
            // nothing.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }

        home.binding.rewardTaskView.performClick();
        assertEquals(LoveDrinkWaterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theTypeTwoHomesTurntableDialogOpensTheHomeDatasPage() {
        // a type-one user on this home: the refresh countdown's end shows the turntable or the box
        quietUser();
        show(new Market1HomeFragment());
        idle();
        InsertScreenTurnTableDialog turntable = null;
        // Each posted ten-second countdown may show either dialog; up to 40 rounds are allowed for
        // the turntable dialog to appear.
        for (int i = 0; i < 40 && turntable == null; i++) {
            EventBus.getDefault().post(new HomeCountDownEvent(10));
            idle();
            turntable = dialog("turn_table");
        }
        turntable.goOnButton.performClick();
        Intent page = nextStarted();
        assertEquals(TurnTableWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(turntableUrl(), page.getStringExtra("url"));
    }

    @Test
    public void bothHomesUnbindTheStepServiceWithTheirViews() {
        quietUser();
        HomeFragment home = show(new HomeFragment());
        idle();
        assertNotNull(home.stepService);
        // While the home is shown, exactly one service connection is bound.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
        activity.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());

        // the type-two home gone before the service answers: no connection and no poll after it
        AppState.userType = 2;
        Market1HomeFragment market = show(new Market1HomeFragment());
        // The fragment is removed in the same turn it was added, before the looper could deliver
        // the service connection.
        activity.getSupportFragmentManager().beginTransaction().remove(market).commitNow();
        idleFor(3000);
        assertNull(market.stepService);
        // Message code 0 is the poll; none may still be queued three seconds after the view is
        // gone.
        assertFalse(market.pollHandler.hasMessages(0));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void aSignWhoseNextActionIsTheDialogAsksForItOnce() {
        // signs follow each other at once: each answer to the dialog request is a sign dialog
        settings.signIntervalSeconds = 0;
        login().newUserAwardClaimed = true;
        for (Fragment home : new Fragment[] {new HomeFragment(), new Market1HomeFragment()}) {
            // Each home runs with the user type it is built for: 1 for HomeFragment, 2 for
            // Market1HomeFragment.
            AppState.userType = home instanceof HomeFragment ? 1 : 2;
            show(home);
            idle();
            SignDialog sign = dialog("sign_dialog");
            sign.highSign.performClick();
            idleFor(1600);
            RedBagOpenDialog open = dialog("red_bag_open");
            open.keepMakeMoneyButton.performClick();
            idle();
            List<SignDialog> signs = new ArrayList<>();
            // Searches every fragment rather than the tag, so two sign dialogs showing at once
            // would be counted as two.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof SignDialog && ((SignDialog) f).getDialog() != null
                        && ((SignDialog) f).getDialog().isShowing()) {
                    signs.add((SignDialog) f);
                }
            }
            assertEquals(1, signs.size());
            // The dialog is dismissed and the home removed so that the next iteration starts with
            // a single home and no dialog.
            signs.get(0).dismiss();
            idle();
            activity.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        }
    }
}
