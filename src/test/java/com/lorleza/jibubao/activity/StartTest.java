/*
 * Drives the app's start-up through Robolectric against a local test server. It covers the path
 * from the splash's permission request to the main screen's tabs, and then checks tab switching
 * and coin balances there. Each test calls launch(), then answer(), then main(), in that order,
 * because each helper reads the splash controller that the previous one stored. A fresh server is
 * started before each test and AppState.userType is reset to 0. The server's settings decide the
 * new user's type and the rewards the test expects.
 */
package com.lorleza.jibubao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.lorleza.base.BaseApplication;
import com.lorleza.base.eventbus.JumpFragmentEvent;
import com.lorleza.blindbox.BlindBoxFragment;
import com.lorleza.home.HomeFragment;
import com.lorleza.home.Market1HomeFragment;
import com.lorleza.jibubao.R;
import com.lorleza.server.AppServer;
import com.lorleza.server.ServerSettings;
import com.lorleza.server.TestServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;

import cn.jpush.android.api.JPushInterface;
import unnamed.ApiConstants;
import unnamed.AppState;
import unnamed.EventBusUtils;
import unnamed.PreferenceStore;

/**
 * The start as a user goes through it: the splash asks for permissions, logs in once the push
 * registration id arrives, and opens the main screen with the user type's tabs 3 s later.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The Robolectric application shared by all helpers; permissions are granted on it and system
     * services are read from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private AppServer server;
    /**
     * Set by launch() and read by answer() and main(), so launch() must run before either.
     */
    private ActivityController<SplashActivity> splash;

    @Before
    public void serve() throws Exception {
        server = TestServer.start(new ServerSettings());
        // Reset so that the later check that login sets the type to 1 cannot pass on a value left
        // by an earlier test.
        AppState.userType = 0;
    }

    @After
    public void stop() {
        TestServer.stop(server);
    }

    private static void idle() {
        // Runs every task already due on the main looper without advancing the fake clock, so
        // delayed work such as the 3 s hand-off stays pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The splash created; the registration id, sent at the application's start, not yet delivered. */
    private ShadowActivity.PermissionsRequest launch() {
        // Only create() runs here; start and resume wait until answer(), so the permission result
        // arrives before the splash becomes visible.
        splash = Robolectric.buildActivity(SplashActivity.class).create();
        shadowOf(splash.get()).getNextStartedActivityForResult(); // the system's permission prompt
        // Drains any plain started activity so that main() later reads only the main screen's
        // intent.
        shadowOf(splash.get()).getNextStartedActivity();
        // The request the splash made in onCreate; its request code and permission list are passed
        // back in answer().
        return shadowOf(splash.get()).getLastRequestedPermission();
    }

    private void answer(ShadowActivity.PermissionsRequest asked, boolean allow) {
        // The grant is made on the shadow application as well as in the result array, so later
        // permission checks by the app see it.
        if (allow) {
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        }
        splash.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{allow ? 0 : -1, allow ? 0 : -1, allow ? 0 : -1, allow ? 0 : -1, allow ? 0 : -1});
        splash.start().resume().visible();
        idle();
    }

    /** The main screen the splash opened 3 s after login. */
    private MainActivity main() {
        // Checks the 3 s delay from both sides: at 2.9 s the splash is still open, and after 200
        // ms more, 3.1 s in total, it is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.get().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.get().isFinishing());
        Intent started = shadowOf(splash.get()).getNextStartedActivity();
        // The recorded intent is replayed into a real MainActivity, since Robolectric records
        // started activities without launching them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        idle();
        return main;
    }

    private Fragment page(MainActivity main, int position) {
        // ViewPager2's FragmentStateAdapter tags each page's fragment "f" plus its item id, which
        // here equals the position, so page 1 is found under "f1".
        return main.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    /** The second tab's label, the home page, and the second page after a tap on its tab. */
    private void assertTabs(MainActivity main, String label, Class<?> home, Class<?> second) {
        assertEquals(label, ((TextView) main.findViewById(R.id.tv_blindbox)).getText().toString());
        assertTrue(home.isInstance(page(main, 0)));
        // Tapping the second tab must create its page; before the tap only the home page is
        // checked.
        main.findViewById(R.id.index_bottom_bar_blindbox).performClick();
        idle();
        assertTrue(second.isInstance(page(main, 1)));
    }

    /**
     * A fix of 30.5, 114.3 is planted before launch, so the granted location permission leads to
     * the latitude being stored as the string "30.5". Login then sends the push registration id,
     * and the default server settings give user type 1, which selects the home and blind-box tabs.
     */
    @Test
    public void allGrantedStartsLocationThenTheRegistrationIdLogsInAndTheCashUserGetsBlindBoxes() {
        android.location.LocationManager system = (android.location.LocationManager)
                app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        shadowOf(system).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, fix);

        ShadowActivity.PermissionsRequest asked = launch();
        assertEquals(5, asked.requestedPermissions.length);
        answer(asked, true);

        assertEquals("30.5", BaseApplication.getInstance().latitude);
        // The user the login created on the test server; its stored registration id must equal the
        // one the push SDK reports.
        AppServer.User user = server.users.get(1);
        assertEquals(JPushInterface.getRegistrationID(app), user.jpushRegId);
        assertEquals(1, AppState.userType);
        assertEquals(1, PreferenceStore.getInt("user_type"));
        assertTabs(main(), "抽盲盒", HomeFragment.class, BlindBoxFragment.class);
    }

    /**
     * With every permission denied no login happens, and the dialog's positive button opens this
     * app's details settings with request code 1001. Coming back still denied shows a fresh
     * dialog; only coming back granted logs in, here as user type 2, whose tabs are the alternate
     * home and the mini-game page.
     */
    @Test
    public void aDeniedPermissionExplainsAndTheSettingsPageLeadsToLoginForAPhoneCreditUser() {
        // Makes the server assign type 2 to the user the login creates.
        server.settings.newUserType = 2;
        ShadowActivity.PermissionsRequest asked = launch();
        answer(asked, false);
        assertTrue(server.users.isEmpty());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(splash.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.lorleza.jibubao", settings.intent.getDataString());
        assertEquals(1001, settings.requestCode);

        // The same result is sent twice, first with permissions still denied and then after
        // granting, so only the grants decide what the splash does on return.
        shadowOf(splash.get()).receiveResult(settings.intent, 0, null);
        // A new dialog must be showing, not the old one reshown.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(server.users.isEmpty());
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        shadowOf(splash.get()).receiveResult(settings.intent, 0, null);
        assertTabs(main(), "小游戏", Market1HomeFragment.class, CmGameFragment.class);
    }

    /**
     * With the server stopped the login fails: the splash records status 2 and starts nothing even
     * 4 s later, past the 3 s hand-off. A new server and a second delivery of the registration id
     * retry the login to status 1.
     */
    @Test
    public void aLoginTheServerRefusesStaysOnTheSplashAndTheNextRegistrationIdTriesAgain() throws Exception {
        server.stop();
        answer(launch(), true);
        assertEquals(2, splash.get().loginStatus);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());

        server = TestServer.start(new ServerSettings());
        // Re-initialising the push SDK delivers the registration id again, and that delivery
        // triggers the retried login.
        JPushInterface.init(app);
        idle();
        assertEquals(1, splash.get().loginStatus);
        assertNotNull(main());
    }

    /**
     * A tap, a jump event and a swipe must each move the pager and restyle the bottom bar. The
     * selected label turns bold with its select icon, while the other labels return to the default
     * face and unselect icons.
     */
    @Test
    public void tabsSwitchByTapSwipeAndJumpEventsAndRestyleTheBar() {
        answer(launch(), true);
        MainActivity main = main();
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        TextView home = main.findViewById(R.id.tv_home);
        TextView me = main.findViewById(R.id.tv_me);

        main.findViewById(R.id.index_bottom_bar_me).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Typeface.DEFAULT_BOLD, me.getTypeface());
        assertEquals(Typeface.DEFAULT, home.getTypeface());
        assertEquals(R.drawable.mine_tab_select_icon, icon(main, R.id.index_bottom_bar_me_image));
        assertEquals(R.drawable.home_walk_tab_unselect_icon, icon(main, R.id.index_bottom_bar_home_image));

        // Jump event numbers are one above page positions: 2 selects page 1 and 1 selects page 0.
        EventBusUtils.post(new JumpFragmentEvent(2));
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.blindbox_tab_select_icon, icon(main, R.id.index_bottom_bar_blindbox_image));
        EventBusUtils.post(new JumpFragmentEvent(1));
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.drawable.home_walk_tab_select_icon, icon(main, R.id.index_bottom_bar_home_image));

        pager.beginFakeDrag();
        // Dragging left by 60 % of the width passes the halfway point, so ending the drag settles
        // on the next page, 1, instead of snapping back.
        pager.fakeDragBy(-pager.getWidth() * 0.6f);
        pager.endFakeDrag();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Typeface.DEFAULT_BOLD, ((TextView) main.findViewById(R.id.tv_blindbox)).getTypeface());
    }

    private static String text(Fragment page, int id) {
        // Trimmed so whitespace around the label's text does not affect the comparison.
        return ((TextView) page.getView().findViewById(id)).getText().toString().trim();
    }

    private void tap(MainActivity main, int tab) {
        main.findViewById(tab).performClick();
        // Advances the clock 1 s rather than only running due tasks, so delayed work on the shown
        // page runs before its text is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Every change to the balance must agree between the server and each tab's label. Worked:
     * bubble1 pays 1000, the first box adds boxRewards[0], and the exchange then takes 1000 from
     * that total.
     */
    @Test
    public void aCashUserWalksCollectsABubbleOpensABoxAndExchangesWithTheSameCoinsOnEveryTab() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        // The first value, 1000, is what bubble1 pays, giving the 1000 asserted on the home page.
        server.settings.bubbleRewards = new int[]{1000, 50, 80, 100};
        answer(launch(), true);
        AppServer.User user = server.users.get(1);
        user.newUserAwardClaimed = true; // no award or sign-in dialog waiting
        user.lastSignDate = LocalDate.now();
        user.signsToday = server.settings.signsPerDay;
        MainActivity main = main();
        Fragment home = page(main, 0);
        // Two step counter readings, 1000 then 4000, show as 3000 steps on the personal page, so
        // the first reading serves as the baseline.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1000}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{4000}).build());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        home.getView().findViewById(R.id.bubble1).performClick();
        idle();
        assertEquals("1000", text(home, R.id.gold_coin_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();

        tap(main, R.id.index_bottom_bar_blindbox);
        Fragment boxes = page(main, 1);
        RecyclerView list = boxes.getView().findViewById(R.id.rv_blind_box);
        list.getChildAt(0).findViewById(R.id.bubble_view).performClick();
        // 3 s lets the box's opening finish before the server balance is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int coins = user.goldCoins;
        assertEquals(1000 + server.settings.boxRewards[0], coins);
        assertEquals(String.valueOf(coins), text(boxes, R.id.tv_total_gold_coins));

        tap(main, R.id.index_bottom_bar_me);
        Fragment personal = page(main, 2);
        assertEquals(String.valueOf(coins), text(personal, R.id.gold_coin_text));
        assertEquals("3000", text(personal, R.id.step_count_text));
        personal.getView().findViewById(R.id.exchange_button).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_exchange).performClick();
        idle();
        // The exchange takes 1000 coins from the server balance, and the personal and home pages
        // must both show the reduced value.
        assertEquals(coins - 1000, user.goldCoins);
        assertEquals(String.valueOf(coins - 1000), text(personal, R.id.gold_coin_text));
        tap(main, R.id.index_bottom_bar_home);
        assertEquals(String.valueOf(coins - 1000), text(home, R.id.gold_coin_text));
    }

    private static int icon(MainActivity main, int id) {
        View view = main.findViewById(id);
        // The resource id the view's background drawable was created from, which tells the select
        // icon from the unselect one.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * A server that answers HTTP 200 with statusCode 1 and null data counts as a failed login,
     * status 2. Pointing the base URL back at the test server and delivering the registration id
     * again then logs in.
     */
    @Test
    public void aLoginAnsweredWithoutAUserTriesAgainOnTheNextRegistrationId() throws Exception {
        // Port 0 asks the system for a free port, which getAddress reads back below.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] body = "{\"statusCode\":1,\"errMsg\":\"refused\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        refusing.start();
        InetSocketAddress at = refusing.getAddress();
        // The login request reads its base URL from this preference, so it must be set before
        // launch.
        PreferenceStore.putString(ApiConstants.BASE_URL_KEY, "http://" + at.getHostString() + ":" + at.getPort() + "/");
        answer(launch(), true);
        // Stopped right after the refused login, before the retry points elsewhere.
        refusing.stop(0);
        assertEquals(2, splash.get().loginStatus);

        PreferenceStore.putString(ApiConstants.BASE_URL_KEY, server.baseUrl());
        JPushInterface.init(app);
        idle();
        assertEquals(1, splash.get().loginStatus);
        assertNotNull(main());
    }

    /**
     * The adapter must build a new instance on each call: the returned home fragment is neither
     * the one shown in the pager nor added.
     */
    @Test
    public void thePagerGetsANewFragmentEachTimeItAsksForAPage() {
        answer(launch(), true);
        MainActivity main = main();
        FragmentStateAdapter pages = (FragmentStateAdapter) ((ViewPager2) main.findViewById(R.id.view_pager)).getAdapter();
        Fragment again = pages.createFragment(0);
        assertTrue(again instanceof HomeFragment && again != page(main, 0) && !again.isAdded());
    }
}
