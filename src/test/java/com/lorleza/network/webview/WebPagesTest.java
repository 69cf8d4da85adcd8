/*
 * Tests EasyWebActivity and TurnTableWebViewActivity opened with a url extra; the WebView's client
 * callbacks are invoked directly through its Robolectric shadow, and bridge methods are called on
 * a separate thread. Before each test a TestServer starts, a user logs in, and the test registers
 * on the default EventBus, so the amount of every AddGoldCoinEvent collects in credited. Checks
 * compare what the pages sent against the server's reports, spins and balances.
 */
package com.lorleza.network.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.lorleza.base.eventbus.AddGoldCoinEvent;
import com.lorleza.jibubao.R;
import com.lorleza.network.webview.turntable.AndroidTurnTableInterface;
import com.lorleza.network.webview.turntable.TurnTableWebViewActivity;
import com.lorleza.server.AppServer;
import com.lorleza.server.ServerSettings;
import com.lorleza.server.TestServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.TestScheduler;

import unnamed.AdPlacement;
import unnamed.AppState;

/**
 * The web pages as the app opens them (extra "url"), their WebView driven as its engine would:
 * titles and load failures through the clients the page set, the turntable page's calls through
 * the JavaScript object it registered. Requests go to the stand-in server; Rx runs synchronously.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private AppServer server;
    /**
     * The coin values of AddGoldCoinEvents, in the order they were posted.
     */
    private final List<Integer> credited = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = TestServer.start(new ServerSettings());
        TestServer.login(server);
        // Registering requires the @Subscribe method below; stop() unregisters first, so no test
        // instance stays subscribed after its test.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        TestServer.stop(server);
    }

    @Subscribe
    public void onCredit(AddGoldCoinEvent event) {
        credited.add(event.getGoldCoins());
    }

    private static <T extends Activity> T open(Class<T> page, String url) {
        // setup() runs create through resume and visible, so the page has already asked its
        // WebView to load the url when this returns.
        return Robolectric.buildActivity(page, new Intent().putExtra("url", url)).setup().get();
    }

    private static WebView webView(Activity page) {
        // The WebView is expected as the first child of the first child of R.id.container; a
        // layout change there breaks every test with a cast failure or null.
        ViewGroup frame = (ViewGroup) ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0);
        return (WebView) frame.getChildAt(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapToolbarBack(Activity page) {
        Toolbar toolbar = page.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is an ImageButton child, so every such child gets a
            // click.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    private static void pressBack(Activity page) {
        // Sends both the down and the up event, as a real key press does.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private List<Object> clicks() {
        List<Object> ids = new ArrayList<>();
        // The id of every report the server received, in arrival order.
        server.reports.forEach(r -> ids.add(r.get("id")));
        return ids;
    }

    @Test
    public void webPageLoadsTheUrlShowsTheShortTitleAndGoesBackInThePageFirst() {
        String url = server.baseUrl() + "turntable";
        EasyWebActivity page = open(EasyWebActivity.class, url);
        WebView web = webView(page);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("Android", ((AndroidTurnTableInterface) shadowOf(web).getJavascriptInterface("android")).getAndroid());

        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "幸运大转盘天天抽现金大奖");
        // A 12-character title shows its first 10 characters followed by "...", while the
        // 5-character one below is shown whole.
        assertEquals("幸运大转盘天天抽现金...", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "幸运大转盘");
        assertEquals("幸运大转盘", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // 2000 ms after the title, the page has evaluated androidClick() in the WebView.
        assertEquals("androidClick()", shadowOf(web).getLastEvaluatedJavascript());

        shadowOf(web).setCanGoBack(true);
        pressBack(page);
        // While the WebView can go back, back steps through its history and the page stays open;
        // afterwards back finishes the page.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        shadowOf(web).setCanGoBack(false);
        pressBack(page);
        assertTrue(page.isFinishing());

        EasyWebActivity other = open(EasyWebActivity.class, url);
        tapToolbarBack(other);
        assertTrue(other.isFinishing());
    }

    @Test
    public void aMainFrameLoadFailureShowsTheErrorPageAndATapReloads() {
        EasyWebActivity page = open(EasyWebActivity.class, "http://127.0.0.1:1/");
        WebView web = webView(page);
        // The failure is injected directly with error code -2; the error view is expected as the
        // last child of the WebView's parent frame.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", "http://127.0.0.1:1/");
        ViewGroup frame = (ViewGroup) web.getParent();
        View error = frame.getChildAt(frame.getChildCount() - 1);
        assertTrue(error.isShown());
        assertFalse(web.isShown());

        error.performClick();
        // A tap on the error view reloads once and swaps the visibility back.
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertTrue(web.isShown());
        assertFalse(error.isShown());
    }

    @Test
    public void turntableSpinAsksTheServerShowsTheDialogOfThePrizeAndCreditsIt() throws Exception {
        String url = server.baseUrl() + "turntable?userId=" + AppState.userId;
        TurnTableWebViewActivity page = open(TurnTableWebViewActivity.class, url);
        WebView web = webView(page);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        AndroidTurnTableInterface android = (AndroidTurnTableInterface) shadowOf(web).getJavascriptInterface("android");
        assertEquals("Android", android.getAndroid());

        // the page calls the bridge on the web view's own thread; rotor 6 wins 500 coins: the red bag
        spin(android, 12, 6);
        // 1600 ms lets the red bag dialog's timer run its video and credit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertTrue(server.reports.contains(Map.of("userId", AppState.userId, "kind", "pv", "id", AdPlacement.TURNTABLE_RED_BAG)));
        assertEquals(List.of(500), credited);
        assertEquals(500, server.users.get(AppState.userId).goldCoins);
        // After the credit, the page is told the ad closed through androidAdvertClose().
        assertEquals("androidAdvertClose()", shadowOf(web).getLastEvaluatedJavascript());

        // rotor 2 wins 20 coins: the make-more-money dialog
        spin(android, 61, 2);
        // The prize dialog is looked up by its fragment tag, and tapping btn_get_more credits the
        // 20-coin win.
        DialogFragment more = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("makemoremoney");
        more.getDialog().findViewById(R.id.btn_get_more).performClick();
        idle();
        // The second event carries 520, the earlier 500 plus the 20 just won.
        assertEquals(List.of(500, 520), credited);
        assertEquals(2, server.spins.size());

        android.turnClickSwtch(true);
        android.turnClickSwtch(false);
        idle();
        tapToolbarBack(page);
        assertTrue(page.isFinishing());
        List<Object> clicks = clicks();
        // The switch toggles and the toolbar back are the last three reports; the two time reports
        // arrive somewhere earlier.
        assertEquals(List.of(AdPlacement.TURNTABLE_SWITCH_ON, AdPlacement.TURNTABLE_SWITCH_OFF, AdPlacement.TURNTABLE_BACK),
                clicks.subList(clicks.size() - 3, clicks.size()));
        assertTrue(clicks.contains(AdPlacement.TURNTABLE_TIME_WITHIN_60));
        assertTrue(clicks.contains(AdPlacement.TURNTABLE_TIME_OVER_60));
    }

    @Test
    public void aSpinAnsweredAfterThePageClosedIsDropped() throws Exception {
        TestScheduler main = new TestScheduler();
        // A TestScheduler replaces the trampoline for the main thread, so the spin's answer waits
        // until triggerActions().
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> main);
        ActivityController<TurnTableWebViewActivity> page = Robolectric.buildActivity(TurnTableWebViewActivity.class,
                new Intent().putExtra("url", server.baseUrl() + "turntable")).setup();
        spin((AndroidTurnTableInterface) shadowOf(webView(page.get())).getJavascriptInterface("android"), 12, 6);
        assertEquals(1, server.spins.size());
        page.pause().stop().destroy();
        main.triggerActions();
        // The answer released after destroy leaves gainedGoldCoins at 0.
        assertEquals(0, page.get().gainedGoldCoins);
    }

    private static void spin(AndroidTurnTableInterface android, int num, int rotorId) throws InterruptedException {
        // Calls turnTime off the main thread and joins it, as the page's script would, then idles
        // so the work it posted to the main looper runs.
        Thread bridge = new Thread(() -> android.turnTime(num, rotorId));
        bridge.start();
        bridge.join();
        idle();
    }
}
