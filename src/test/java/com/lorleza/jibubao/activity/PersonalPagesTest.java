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

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lorleza.base.view.SingleSelector;
import com.lorleza.jibubao.R;
import com.lorleza.jibubao.request.LoginRequest;
import com.lorleza.jibubao.wxapi.WeChatTest;
import com.lorleza.server.AppServer;
import com.lorleza.server.ServerSettings;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import unnamed.ApiClient;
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

    @Before
    public void startServer() throws Exception {
        server = new AppServer(new ServerSettings());
        server.start(0);
        PreferenceStore.putString(ApiConstants.BASE_URL_KEY, server.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        AppState.userId = 0;
        AppState.userId = ApiClient.getInstance().request(new LoginRequest()).blockingFirst().getData().getUser_id();
    }

    @After
    public void stopServer() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        server.stop();
    }

    static <T extends Activity> T start(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static SingleSelector selector(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void cashIsWithdrawnThroughRealNameAndWeChatAuthorization() throws Exception {
        server.users.get(AppState.userId).cashCents = 50;
        Intent withdraw = new Intent().putExtra("cash", 0.5).putExtra("getCashed", true);
        GetCashActivity cashPage = start(GetCashActivity.class, withdraw);
        assertEquals("0.5", text(cashPage, R.id.tv_cash));
        assertEquals("新用户专享哦", selector(cashPage, R.id.as_3).getTipText());
        assertEquals("现金余额不足30", selector(cashPage, R.id.as_30).getTipText());

        click(cashPage, R.id.btn_get_cash);
        assertNull(dialog(cashPage, "realnametip"));
        click(cashPage, R.id.as_30);
        click(cashPage, R.id.as_3);
        assertTrue(selector(cashPage, R.id.as_3).isSelected());
        assertFalse(selector(cashPage, R.id.as_30).isSelected());
        click(cashPage, R.id.btn_get_cash);
        DialogFragment tip = dialog(cashPage, "realnametip");
        tip.getView().findViewById(R.id.btn_input_real_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isAdded());
        Intent bind = nextStarted(cashPage);
        assertEquals(BindWXActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals(0.3, bind.getDoubleExtra("cash", 0), 0);

        BindWXActivity bindPage = start(BindWXActivity.class, bind);
        click(bindPage, R.id.btn_bind);
        assertEquals("请输入微信绑定银行的真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) bindPage.findViewById(R.id.et_real_name)).setText("张三");
        click(bindPage, R.id.btn_bind);
        assertEquals("请先微信授权", ShadowToast.getTextOfLatestToast());

        WeChatTest.installWeChat();
        click(bindPage, R.id.tv_binding_wx);
        WeChatTest.sentToWeChat();
        WeChatTest.answer("code7");
        assertEquals("已授权", text(bindPage, R.id.tv_binding_wx));
        click(bindPage, R.id.btn_bind);
        Map<String, Object> sent = server.withdrawals.get(0);
        assertEquals(30, sent.get("amount"));
        assertEquals("张三", sent.get("real_name"));
        assertEquals(bindPage.openId, sent.get("openid"));
        assertEquals(20, server.users.get(AppState.userId).cashCents);
        assertTrue(cashPage.isFinishing());

        // an open id from the personal tab needs no authorization
        BindWXActivity authorized = start(BindWXActivity.class, new Intent(bind).putExtra("open_id", "o1"));
        assertEquals("已授权", text(authorized, R.id.tv_binding_wx));
        assertFalse(authorized.findViewById(R.id.tv_binding_wx).hasOnClickListeners());
    }

    @Test
    public void phoneCreditNeedsAnAmountAndAValidNumber() {
        Intent exchange = new Intent().putExtra("cash", 40.0).putExtra("getCashed", true);
        MyPhoneChargesActivity page = start(MyPhoneChargesActivity.class, exchange);
        assertEquals("新用户专享哦", selector(page, R.id.as_30).getTipText());
        assertEquals("现金余额不足50", selector(page, R.id.as_50).getTipText());
        click(page, R.id.crb_liantong);
        click(page, R.id.btn_get_cash);
        assertEquals("请选择兑换金额", ShadowToast.getTextOfLatestToast());

        click(page, R.id.as_50);
        click(page, R.id.btn_get_cash);
        DialogFragment phone = dialog(page, "phoneCharges");
        EditText number = phone.getView().findViewById(R.id.et_phone);
        View exchangeButton = phone.getView().findViewById(R.id.btn_exchange);
        exchangeButton.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        number.setText("12345678901");
        exchangeButton.performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        number.setText("13800138000");
        exchangeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
        phone.setText("1380013800");
        click(feedback, R.id.btn_commit);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800138000");
        click(feedback, R.id.btn_commit);
        assertEquals("请填写问题描述", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        click(feedback, R.id.rb_ad);
        ((EditText) feedback.findViewById(R.id.et_question)).setText("广告关不掉");
        click(feedback, R.id.btn_commit);
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message);
        assertEquals("确认是否要提交当前描述问题？", question.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Map<String, Object> sent = server.questions.get(0);
        assertEquals(3, sent.get("typeId"));
        assertEquals("13800138000", sent.get("phone"));
        assertEquals("广告关不掉", sent.get("content"));
        assertTrue(feedback.isFinishing());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void drinkWaterCountsCupsFromZeroToTwenty() {
        PreferenceStore.putInt("water_cup", 19);
        LoveDrinkWaterActivity page = start(LoveDrinkWaterActivity.class, null);
        assertEquals("19杯", text(page, R.id.tv_cups));
        click(page, R.id.iv_plus);
        click(page, R.id.iv_plus);
        assertEquals("20杯", text(page, R.id.tv_cups));
        assertEquals("水喝过量也是不好的哦", ShadowToast.getTextOfLatestToast());
        assertEquals(20, PreferenceStore.getInt("water_cup"));

        PreferenceStore.putInt("water_cup", 1);
        click(page, R.id.iv_minus);
        click(page, R.id.iv_minus);
        assertEquals("0杯", text(page, R.id.tv_cups));
        assertEquals(0, PreferenceStore.getInt("water_cup"));

        RecyclerView tips = page.findViewById(R.id.rv_drink_water);
        assertEquals(8, tips.getAdapter().getItemCount());
        assertEquals("07:00", ((TextView) tips.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        click(page, R.id.iv_back);
        assertTrue(page.isFinishing());
    }
}
