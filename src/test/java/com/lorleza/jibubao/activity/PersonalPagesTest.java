/*
 * Exercises the personal tab and the pages it opens, using clicks against a local AppServer that
 * each test starts and logs in to. The server's users, withdrawals and questions show what the
 * pages sent. Every page is started through start, which records its controller so that teardown
 * destroys it and its EventBus subscriptions end with the test. The tab sits in a host
 * AppCompatActivity. Taps go through helpers that idle the main looper, and started activities,
 * toasts and dialog fragments found by tag are read back from Robolectric shadows. Balances and
 * the user type are set before the page that loads them is shown.
 */
package com.lorleza.jibubao.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.H5GameActivity;
import com.lorleza.base.BaseApplication;
import com.lorleza.base.bean.UpdateGoldCoinAcount;
import com.lorleza.base.eventbus.AddGoldCoinEvent;
import com.lorleza.base.eventbus.JumpFragmentEvent;
import com.lorleza.base.eventbus.UpdateStepEvent;
import com.lorleza.base.view.SingleSelector;
import com.lorleza.jibubao.R;
import com.lorleza.jibubao.wxapi.WeChatTest;
import com.lorleza.network.webview.EasyWebActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiConstants;
import unnamed.AppState;
import unnamed.PreferenceStore;

/**
 * The personal tab's pages, started as the app starts them and used by clicks against the stand-in
 * server. Rx runs synchronously.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalPagesTest {
    private AppServer server;
    private AppCompatActivity host;
    /**
     * Every controller built by start, in order; teardown destroys all of them, the tab hosts
     * included.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** What the tab posts for other parts of the app. */
    public static class Heard {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void on(AddGoldCoinEvent e) {
            // Entries are recorded in the order they are posted, for example "coins 550 cash 0.7"
            // after an exchange.
            events.add("coins " + e.getGoldCoins() + " cash " + e.getCash());
        }

        @Subscribe
        public void on(JumpFragmentEvent e) {
            events.add("jump " + e.getType());
        }
    }

    @Before
    public void startServer() throws Exception {
        server = TestServer.start(new ServerSettings());
        // Each test gets a fresh, logged-in server, so the balances below never carry over between
        // tests.
        TestServer.login(server);
    }

    @After
    public void stopServer() {
        // closed pages leave the event bus
        for (ActivityController<?> page : opened) {
            page.destroy();
        }
        TestServer.stop(server);
    }

    private <T extends Activity> T start(Class<T> page, Intent intent) {
        // setup runs create, start and resume, so the page is shown before the test reads it.
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs anything the click posted to the main looper before the caller checks the
        // page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent nextStarted(Activity activity) {
        // Takes the next intent the activity started off the queue, or null when it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The tip an amount selector shows under its amount. */
    private static String tip(Activity activity, int id) {
        // An amount selector's second child is the tip text shown under its amount.
        return ((TextView) ((SingleSelector) activity.findViewById(id)).getChildAt(1)).getText().toString();
    }

    /** The logged-in user of the given type, with these coins and cents on the server. */
    private AppServer.User user(int type, int goldCoins, long cashCents) {
        // userType is static app state, so it has to be set before showTab. Cash is kept in cents:
        // 50 is shown as 0.5.
        AppState.userType = type;
        AppServer.User user = server.users.get(AppState.userId);
        user.goldCoins = goldCoins;
        user.cashCents = cashCents;
        return user;
    }

    /** The personal tab in a host activity, as the main screen shows it. */
    private PersonalFragment showTab() {
        // Each call makes a new host and a new tab; the previous host stays open until teardown.
        host = start(AppCompatActivity.class, null);
        PersonalFragment tab = (PersonalFragment) PersonalFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    private String tabText(PersonalFragment tab, int id) {
        return ((TextView) tab.getView().findViewById(id)).getText().toString();
    }

    private void tap(PersonalFragment tab, int id) {
        tab.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void personalTabShowsTheProfileRetriesAfterAnErrorAndFollowsEvents() {
        AppServer.User user = user(1, 2550, 50);
        BaseApplication.stepCount = 1000;
        // Nothing answers on port 1 of the loopback address, so the first profile load fails and
        // the error view, the last child of the tab layout, is shown in place of the content.
        PreferenceStore.putString(ApiConstants.BASE_URL_KEY, "http://127.0.0.1:1/");
        PersonalFragment tab = showTab();
        android.view.ViewGroup layout = (android.view.ViewGroup) tab.getView();
        View error = layout.getChildAt(layout.getChildCount() - 1);
        assertTrue(error.isShown());
        assertFalse(tab.binding.getRoot().isShown());

        PreferenceStore.putString(ApiConstants.BASE_URL_KEY, server.baseUrl());
        // Tapping the error view retries with the new base URL, and the reload completes within
        // the click.
        error.performClick();
        assertTrue(tab.binding.getRoot().isShown());
        assertEquals(user.userName, tabText(tab, R.id.user_name_text));
        assertEquals("2550", tabText(tab, R.id.gold_coin_text));
        assertEquals("0.5元", tabText(tab, R.id.cash_text));
        assertEquals("我的现金", tabText(tab, R.id.cash_title_text));
        assertEquals("抽盲盒", tabText(tab, R.id.game_entry_label));
        assertEquals("1000", tabText(tab, R.id.step_count_text));
        // 1000 steps at 0.0007 per step give 0.70, the same as NumberFormatter gives for 1000.
        assertEquals("0.70", tabText(tab, R.id.step_unit_text));

        BaseApplication.stepCount = 2000;
        EventBus.getDefault().post(new UpdateStepEvent());
        assertEquals("2000", tabText(tab, R.id.step_count_text));
        // The event's values replace the shown balance rather than adding to it: 120 coins and 1.5
        // cash.
        EventBus.getDefault().post(new AddGoldCoinEvent(120, 1.5));
        assertEquals("120", tabText(tab, R.id.gold_coin_text));
        assertEquals("1.5元", tabText(tab, R.id.cash_text));
        EventBus.getDefault().post(new UpdateGoldCoinAcount(1, 80, 0.2));
        assertEquals("80", tabText(tab, R.id.gold_coin_text));
        assertEquals("0.2元", tabText(tab, R.id.cash_text));
    }

    @Test
    public void coinsAreExchangedForCashOnceTheDialogIsConfirmed() {
        AppServer.User user = user(1, 900, 50);
        PersonalFragment tab = showTab();
        tap(tab, R.id.exchange_button);
        // 900 coins is below the exchange amount, so only a toast shows and no dialog is added.
        assertEquals("不足兑换额,去游戏获得金币", ShadowToast.getTextOfLatestToast());
        assertNull(dialog(host, "goldcoinexchange"));

        user.goldCoins = 2550;
        // Brings the tab's coin count in line with the server. Heard is registered after this
        // post, so only the exchange's own event is recorded.
        EventBus.getDefault().post(new AddGoldCoinEvent(2550, 0.5));
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        tap(tab, R.id.exchange_button);
        DialogFragment exchange = dialog(host, "goldcoinexchange");
        // Coins are exchanged in whole thousands at 0.1 per thousand: 2550 coins give 0.2 and
        // leave 550.
        assertEquals("当前2550金币可兑换现金0.2元剩余550金币，是否兑换？",
                ((TextView) exchange.getView().findViewById(R.id.tv_exchange_text)).getText().toString());
        exchange.getView().findViewById(R.id.btn_exchange).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(heard);
        assertFalse(exchange.isAdded());
        assertEquals(550, user.goldCoins);
        // The server's cash goes from 50 to 50 + 20 = 70 cents, which the tab shows as 0.7 once
        // the dialog's confirm has run.
        assertEquals(70, user.cashCents);
        assertEquals("550", tabText(tab, R.id.gold_coin_text));
        assertEquals("0.7元", tabText(tab, R.id.cash_text));
        assertEquals(List.of("coins 550 cash 0.7"), heard.events);
    }

    @Test
    public void tabEntriesOpenTheirPagesForEachKindOfUser() {
        server.settings.adJumpUrl = server.baseUrl() + "ad";
        user(1, 0, 50);
        PersonalFragment tab = showTab();
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        tap(tab, R.id.tab_one_entry);
        tap(tab, R.id.market_entry);
        EventBus.getDefault().unregister(heard);
        // The two entries post jump events of types 1 and 2, in the order they were tapped.
        assertEquals(List.of("jump 1", "jump 2"), heard.events);

        tap(tab, R.id.cash_button);
        Intent cash = nextStarted(host);
        assertEquals(GetCashActivity.class.getName(), cash.getComponent().getClassName());
        // For a type 1 user, the cash button opens the withdrawal page with the cash balance,
        // getCashed false and an open id.
        assertEquals(0.5, cash.getDoubleExtra("cash", 0), 0);
        assertFalse(cash.getBooleanExtra("getCashed", true));
        assertTrue(cash.hasExtra("open_id"));
        tap(tab, R.id.ad_image);
        Intent web = nextStarted(host);
        assertEquals(EasyWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "ad", web.getStringExtra("url"));
        tap(tab, R.id.setting_button);
        assertEquals(SettingActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        tap(tab, R.id.step_tool_entry);
        assertEquals(StepToolActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        tap(tab, R.id.customer_service_entry);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=100000&version=1", nextStarted(host).getDataString());
        tap(tab, R.id.rate_app_entry);
        assertEquals("market://details?id=com.lorleza.jibubao", nextStarted(host).getDataString());
        // no app to chat or rate with: nothing is started and the tab stays
        shadowOf(host.getApplication()).checkActivities(true);
        tap(tab, R.id.customer_service_entry);
        tap(tab, R.id.rate_app_entry);
        assertNull(nextStarted(host));

        AppState.userType = 2;
        // The type is read when the tab binds, so a new tab is shown to pick up the type 2 labels
        // and targets.
        tab = showTab();
        assertEquals("我的话费", tabText(tab, R.id.cash_title_text));
        assertEquals("小游戏", tabText(tab, R.id.game_entry_label));
        tap(tab, R.id.cash_button);
        assertEquals(MyPhoneChargesActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        EventBus.getDefault().post(new AddGoldCoinEvent(1500, 0));
        tap(tab, R.id.exchange_button);
        // The same rule applies as for type 1: 1500 coins give 0.1 and leave 500.
        assertEquals("当前1500金币可兑换话费0.1元剩余500金币，是否兑换？",
                ((TextView) dialog(host, "goldcoinexchange").getView().findViewById(R.id.tv_exchange_text)).getText().toString());
        tap(tab, R.id.ad_image);
        // For type 2, the ad image starts a game page instead of the web page.
        assertEquals("huanlecaizi", nextStarted(host).getStringExtra(H5GameActivity.EXTRA_GAME_ID));
    }

    @Test
    public void cashIsWithdrawnThroughRealNameAndWeChatAuthorization() throws Exception {
        user(1, 0, 50);
        PersonalFragment tab = showTab();
        Intent withdraw = new Intent().putExtra("cash", 0.5).putExtra("getCashed", true);
        GetCashActivity cashPage = start(GetCashActivity.class, withdraw);
        assertEquals("0.5", text(cashPage, R.id.tv_cash));
        assertEquals("新用户专享哦", tip(cashPage, R.id.as_3));
        assertEquals("现金余额不足30", tip(cashPage, R.id.as_30));

        click(cashPage, R.id.btn_get_cash);
        // With no amount selected, the withdraw button opens no real-name dialog.
        assertNull(dialog(cashPage, "realnametip"));
        click(cashPage, R.id.as_30);
        click(cashPage, R.id.as_3);
        // After tapping the 30 selector and then the 3 selector, only the 3 selector is selected.
        assertTrue(cashPage.findViewById(R.id.as_3).isSelected());
        assertFalse(cashPage.findViewById(R.id.as_30).isSelected());
        click(cashPage, R.id.btn_get_cash);
        DialogFragment tip = dialog(cashPage, "realnametip");
        tip.getView().findViewById(R.id.btn_input_real_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isAdded());
        Intent bind = nextStarted(cashPage);
        assertEquals(BindWXActivity.class.getName(), bind.getComponent().getClassName());
        // The chosen amount is passed on as 0.3, and it is later withdrawn as 30 cents.
        assertEquals(0.3, bind.getDoubleExtra("cash", 0), 0);

        BindWXActivity bindPage = start(BindWXActivity.class, bind);
        click(bindPage, R.id.btn_bind);
        assertEquals("请输入微信绑定银行的真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) bindPage.findViewById(R.id.et_real_name)).setText("张三");
        click(bindPage, R.id.btn_bind);
        assertEquals("请先微信授权", ShadowToast.getTextOfLatestToast());

        // WeChatTest plays the WeChat side: installing it lets the authorize tap send a request,
        // and answer hands a code back to the page.
        WeChatTest.installWeChat();
        click(bindPage, R.id.tv_binding_wx);
        WeChatTest.sentToWeChat();
        WeChatTest.answer("code7");
        assertEquals("已授权", text(bindPage, R.id.tv_binding_wx));
        click(bindPage, R.id.btn_bind);
        Map<String, Object> sent = server.withdrawals.get(0);
        // The request carries the amount in cents, the typed name and the open id the page got
        // from authorization. The server's cash drops from 50 to 50 - 30 = 20.
        assertEquals(30, sent.get("amount"));
        assertEquals("张三", sent.get("real_name"));
        assertEquals(bindPage.openId, sent.get("openid"));
        assertEquals(20, server.users.get(AppState.userId).cashCents);
        // A successful withdrawal finishes the cash page and updates the tab, which then shows
        // 0.2.
        assertTrue(cashPage.isFinishing());
        assertEquals("0.2元", tabText(tab, R.id.cash_text));

        // an open id from the personal tab needs no authorization
        BindWXActivity authorized = start(BindWXActivity.class, new Intent(bind).putExtra("open_id", "o1"));
        assertEquals("已授权", text(authorized, R.id.tv_binding_wx));
        assertFalse(authorized.findViewById(R.id.tv_binding_wx).hasOnClickListeners());
    }

    @Test
    public void phoneCreditNeedsAnAmountAndAValidNumber() {
        Intent exchange = new Intent().putExtra("cash", 40.0).putExtra("getCashed", true);
        MyPhoneChargesActivity page = start(MyPhoneChargesActivity.class, exchange);
        assertEquals("新用户专享哦", tip(page, R.id.as_30));
        // With 40 cash, 50 is out of reach and the 30 slot is marked for new users.
        assertEquals("现金余额不足50", tip(page, R.id.as_50));
        click(page, R.id.crb_liantong);
        click(page, R.id.btn_get_cash);
        // Picking an operator alone is not enough; the amount is checked first.
        assertEquals("请选择兑换金额", ShadowToast.getTextOfLatestToast());

        click(page, R.id.as_50);
        click(page, R.id.btn_get_cash);
        DialogFragment phone = dialog(page, "phoneCharges");
        EditText number = phone.getView().findViewById(R.id.et_phone);
        View exchangeButton = phone.getView().findViewById(R.id.btn_exchange);
        // The dialog's exchange button checks the number before anything else: first for an empty
        // field, then for the format.
        exchangeButton.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        number.setText("12345678901");
        exchangeButton.performClick();
        // An 11-digit number that starts with 12 is refused.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        number.setText("13800138000");
        exchangeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A valid number is echoed back in the toast, and the dialog is dismissed.
        assertEquals("手机号：13800138000", ShadowToast.getTextOfLatestToast());
        assertFalse(phone.isAdded());
    }

    @Test
    public void settingsOpenTheirPagesAndFeedbackReachesTheServer() {
        SettingActivity settings = start(SettingActivity.class, null);
        assertEquals("V1.0", text(settings, R.id.tv_version));
        int[] entries = {R.id.rl_about_us_layout, R.id.rl_user_agreement_layout, R.id.rl_privacy_policy_layout,
                R.id.rl_common_problem_layout, R.id.rl_contact_us_layout};
        Class<?>[] pages = {AboutUsActivity.class, UserAgreementActivity.class, PrivacyPolicyActivity.class,
                CommonProblemActivity.class, ContactUsActivity.class};
        // Opens each settings entry and checks the page class. The first four pages are started
        // and closed with their back button; the contact page is tested in full below.
        for (int i = 0; i < entries.length; i++) {
            click(settings, entries[i]);
            Intent opened = nextStarted(settings);
            assertEquals(pages[i].getName(), opened.getComponent().getClassName());
            if (i < 4) {
                Activity page = start(pages[i].asSubclass(Activity.class), opened);
                click(page, R.id.iv_back);
                assertTrue(page.isFinishing());
            }
        }

        ContactUsActivity feedback = start(ContactUsActivity.class, null);
        EditText phone = feedback.findViewById(R.id.et_phone);
        click(feedback, R.id.btn_commit);
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        // Ten digits are refused with the same toast as a badly formed number.
        phone.setText("1380013800");
        click(feedback, R.id.btn_commit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800138000");
        click(feedback, R.id.btn_commit);
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());
        // No confirm dialog appears until a description is given.
        assertNull(ShadowDialog.getLatestDialog());

        click(feedback, R.id.rb_ad);
        ((EditText) feedback.findViewById(R.id.et_question)).setText("广告关不掉");
        click(feedback, R.id.btn_commit);
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals("确认是否要提交当前描述问题？", question.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Map<String, Object> sent = server.questions.get(0);
        // The ad option is sent as typeId 3 in the submitted question.
        assertEquals(3, sent.get("typeId"));
        assertEquals("13800138000", sent.get("phone"));
        assertEquals("广告关不掉", sent.get("content"));
        assertTrue(feedback.isFinishing());
        // Submitting finishes both the feedback page and the settings page.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void drinkWaterCountsCupsFromZeroToTwenty() {
        // Cups are stored under water_cup in PreferenceStore and read when the page starts.
        PreferenceStore.putInt("water_cup", 19);
        LoveDrinkWaterActivity page = start(LoveDrinkWaterActivity.class, null);
        assertEquals("19杯", text(page, R.id.tv_cups));
        assertTrue(page.findViewById(R.id.tv_cups).isShown());
        click(page, R.id.iv_plus);
        click(page, R.id.iv_plus);
        assertEquals("20杯", text(page, R.id.tv_cups));
        // The second plus, at 20, is refused with a toast, so the count stays at 20.
        assertEquals("水喝过量也是不好的哦", ShadowToast.getTextOfLatestToast());
        assertEquals(20, PreferenceStore.getInt("water_cup"));

        PreferenceStore.putInt("water_cup", 1);
        // The page reads the stored count on each tap. From the 1 written here, one minus gives 0,
        // and the second leaves it at 0 rather than -1.
        click(page, R.id.iv_minus);
        click(page, R.id.iv_minus);
        assertEquals("0杯", text(page, R.id.tv_cups));
        assertEquals(0, PreferenceStore.getInt("water_cup"));

        RecyclerView tips = page.findViewById(R.id.rv_drink_water);
        // Eight reminder times fill the list, the first at 07:00.
        assertEquals(8, tips.getAdapter().getItemCount());
        assertEquals("07:00", ((TextView) tips.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        click(page, R.id.iv_back);
        assertTrue(page.isFinishing());
    }
}
