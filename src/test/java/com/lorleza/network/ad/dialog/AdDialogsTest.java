/*
 * Tests the ad dialogs in a Robolectric AppCompatActivity, tapping them with performClick and
 * moving the main looper's clock forward to fire their timers. Each test starts a TestServer and
 * logs in a fresh user first, so coins() reads that user's balance on the server; teardown stops
 * the server again. Dialog listeners append to the calls list, and the tests assert on its order.
 * credit() sends the same AddGoldCoinRequest the dialogs' callers send, so one credit shows up
 * both as a "credited N" entry in calls and in the server balance.
 */
package com.lorleza.network.ad.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.lorleza.home.request.BubbleClickRequest;
import com.lorleza.network.addgoldcoin.bean.AddGoldCoinRequest;
import com.lorleza.server.AppServer;
import com.lorleza.server.ServerSettings;
import com.lorleza.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AddGoldCoinClient;
import unnamed.AdPlacement;
import unnamed.ApiClient;
import unnamed.AppState;
import unnamed.DrawableResources;
import unnamed.PreferenceStore;
import unnamed.R;

/**
 * The ad dialogs shown in a host activity and driven by clicks; credits go to the stand-in server
 * as the dialogs' callers send them. Rx runs synchronously.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDialogsTest {
    /**
     * Hosts every dialog through its support fragment manager; setupActivity brings it to resumed,
     * so show() can commit fragments straight away.
     */
    private AppCompatActivity activity;
    private AppServer server;
    /**
     * JUnit builds a new instance per test method, so this log starts empty in each test.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void host() throws Exception {
        // start points the app's base URL at the new server and makes Rx synchronous, so it has to
        // run before login or any request.
        server = TestServer.start(new ServerSettings());
        // login stores the new user's id in AppState.userId, which coins() and every credit depend
        // on.
        TestServer.login(server);
        activity = Robolectric.setupActivity(AppCompatActivity.class);
    }

    @After
    public void stopServer() {
        // stop also resets the Rx scheduler hooks, so the next test begins from the default
        // schedulers.
        TestServer.stop(server);
    }

    /**
     * Reads the balance the server holds, not what a dialog shows, so it changes only once a
     * credit request has completed.
     */
    private int coins() {
        return server.users.get(AppState.userId).goldCoins;
    }

    /** A bubble click, as the home page sends it: the server offers that bubble's coins. */
    private int clickBubble(int bubbleId) {
        BubbleClickRequest request = new BubbleClickRequest();
        request.setBubbleId(bubbleId);
        // blockingFirst returns at once because Rx runs on the trampoline; the result is the coin
        // count the server offers, used as the expected credit.
        return ApiClient.getInstance().request(request).blockingFirst().getData().getRewardAd().getGetGoldCoin();
    }

    /** The credit the dialogs' callers send once the video has closed. */
    private void credit(int ruleId, int bubbleId, String codeId) {
        AddGoldCoinRequest request = new AddGoldCoinRequest();
        request.setBubbleId(bubbleId);
        request.setRuleId(ruleId);
        request.setAdPlatform(1);
        request.setCodeId(codeId);
        // The response's coin count is logged, so calls holds the amount the server actually paid.
        AddGoldCoinClient.create(response -> calls.add("credited " + response.getData().getGoldCoins()))
                .addGoldCoin(request);
    }

    /**
     * The fragment transaction and dialog creation are posted to the main looper, so the dialog's
     * views stay null until idle() runs.
     */
    private void show(BaseAdDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "dialog");
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * False before the first idle and again once a dismissal has been processed, because all three
     * conditions must hold.
     */
    private static boolean showing(BaseAdDialog dialog) {
        return dialog.isAdded() && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    /**
     * Compares backgrounds by the drawable resource they were inflated from, which Robolectric's
     * shadow records, rather than by pixels.
     */
    private static int backgroundId(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void rewardDialogButtonPlaysTheVideoAndTheCoinsAreCredited() {
        int offered = clickBubble(1);
        RewardGoldCoinDialog dialog = RewardGoldCoinDialog.newInstance(2, 0, offered, 12000, "reward-video");
        dialog.setListener(() -> credit(8, 1, "reward-video"));
        show(dialog);
        assertEquals("+" + offered + "现金币", dialog.getGoldCoinsText.getText().toString());
        // The balance 12000 is shown with a money value of 1.2, so ten thousand coins count as one
        // unit.
        assertEquals("我的现金币12000≈1.2元", dialog.myGoldCoinsText.getText().toString());

        // A tap anywhere on the root plays the video; with synchronous Rx, idle() completes the
        // dismissal and the listener's credit before the checks.
        dialog.rootView.performClick();
        idle();
        assertFalse(showing(dialog));
        // The balance equals exactly the offered amount because the freshly logged-in user starts
        // at zero.
        assertEquals(offered, coins());
        assertEquals(List.of("credited " + offered), calls);

        // untouched, the dialog plays the video itself once the light has turned for 3 s
        RewardGoldCoinDialog untouched = RewardGoldCoinDialog.newInstance(1, 0.3, 0, 0, "reward-video");
        untouched.setListener(() -> calls.add("closed by itself"));
        show(untouched);
        // With the first argument 1 and an amount of 0.3, the dialog shows a money amount instead
        // of a coin count.
        assertEquals("+0.3元现金", untouched.getGoldCoinsText.getText().toString());
        // 3100 ms passes the 3 s timer with a margin; the listener then runs on its own and
        // becomes the second entry in calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse(showing(untouched));
        assertEquals("closed by itself", calls.get(1));
    }

    @Test
    public void makeMoreMoneyAndRedBagDialogsCreditTheirCoins() {
        int offered = clickBubble(2);
        MakeMoreMoneyDialog more = MakeMoreMoneyDialog.newInstance(2, AdPlacement.MAKE_MORE_MONEY_BUBBLE,
                offered, 23456, 0, "more-money", "more-money-bottom");
        more.setDismissListener(() -> credit(8, 2, "more-money"));
        show(more);
        TextView text = more.getView().findViewById(R.id.tv_get_gold_coins);
        // The balance 23456 is shown as 2.3, keeping one decimal of 23456 / 10000.
        assertEquals("恭喜获得" + offered + "现金币\n我的现金币：23456≈2.3元", text.getText().toString());
        // While the dialog shows, its express container holds one ad view.
        assertEquals(1, ((ViewGroup) more.getView().findViewById(R.id.express_container)).getChildCount());
        // btn_get_more dismisses the dialog, and the dismiss listener's credit raises the balance
        // by the offered amount.
        more.getView().findViewById(R.id.btn_get_more).performClick();
        idle();
        assertFalse(showing(more));
        assertEquals(offered, coins());

        // the red bag of a sign-in opens its video by itself after 1.5 s
        RedBagDialog redBag = RedBagDialog.newInstance(AdPlacement.RED_BAG_SIGN, 4, 100, "reward-video");
        redBag.setDismissListener(() -> credit(2, 0, "reward-video"));
        show(redBag);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertFalse(showing(redBag));
        // Rule 2 is paid the server's signReward setting; the 100 given to the dialog is not part
        // of the request.
        assertEquals(offered + server.settings.signReward, coins());
        // Two entries, one for each credit response so far.
        assertEquals(2, calls.size());

        // the opened red bag leaves closing to its owner, after the video or when there is none
        RedBagOpenDialog open = RedBagOpenDialog.newInstance(AdPlacement.RED_BAG_OPEN, 2500, 3000, 0.2, "");
        open.setListener(() -> calls.add("owner closes"));
        show(open);
        // 2500 coins are shown with a money value of 0.2.
        assertEquals("+2500现金币（ 0.2元）", open.getGoldCoinsText.getText().toString());
        open.keepMakeMoneyButton.performClick();
        idle();
        // The button calls the listener but the dialog stays up; the empty code id means there is
        // no video to play.
        assertTrue(showing(open));
        assertEquals("owner closes", calls.get(2));
    }

    @Test
    public void theThirdCloseOfMakeMoreMoneyPlaysAVideoInstead() {
        // Seeds the close counter at 1, so the close below counts as the second.
        PreferenceStore.putInt("mkmDialogClickClose", 1);
        MakeMoreMoneyDialog second = MakeMoreMoneyDialog.newInstance(1, 0, 0, 0, 0, "more-money", "");
        second.setDismissListener(() -> calls.add("closed"));
        show(second);
        second.getView().findViewById(R.id.iv_close).performClick();
        idle();
        assertFalse(showing(second));
        // The second close dismisses as usual and only raises the counter to 2.
        assertEquals(2, PreferenceStore.getInt("mkmDialogClickClose"));

        MakeMoreMoneyDialog third = MakeMoreMoneyDialog.newInstance(1, 0, 0, 0, 0, "more-money", "");
        third.setDismissListener(() -> calls.add("video closed"));
        show(third);
        third.getView().findViewById(R.id.iv_close).performClick();
        // Right after the third close tap nothing has run on the looper yet, so the dialog is
        // still up; idle() then plays the video, which closes it and resets the counter to 0.
        assertTrue(showing(third));
        idle();
        assertFalse(showing(third));
        assertEquals(List.of("closed", "video closed"), calls);
        assertEquals(0, PreferenceStore.getInt("mkmDialogClickClose"));
    }

    @Test
    public void signDialogShowsSignedAndUnsignedDaysWithThePinnedBackgroundsAndItsButtonSignsIn() {
        // With these arguments, days 1 and 2 show as signed, day 3 as signed with the red bag art,
        // day 4 as unsigned, day 7 as unsigned with the red bag art, and the hint counts 4 days to
        // the red bag.
        SignDialog dialog = SignDialog.newInstance(0, 3, 4, 0, "945000010", "945000011");
        // the home page answers the button with the sign-in red bag, whose video ends in the credit
        dialog.setListener(() -> {
            RedBagDialog redBag = RedBagDialog.newInstance(AdPlacement.RED_BAG_SIGN, 4, 100, "reward-video");
            redBag.setDismissListener(() -> credit(2, 0, "reward-video"));
            redBag.show(activity.getSupportFragmentManager(), "redbag");
        });
        show(dialog);

        assertEquals("dialog_sign_signed_bg", activity.getResources().getResourceEntryName(0x7f070109));
        assertEquals(DrawableResources.dialog_sign_signed_bg, backgroundId(dialog.signDay1));
        assertEquals(DrawableResources.dialog_sign_signed_bg, backgroundId(dialog.signDay2));
        assertEquals(DrawableResources.dialog_sign_signed_red_bag_bg, backgroundId(dialog.signDay3));
        assertEquals(DrawableResources.dialog_sign_unsigned_bg, backgroundId(dialog.signDay4));
        assertEquals(DrawableResources.dialog_sign_unsigned_red_bag_bg, backgroundId(dialog.signDay7));
        assertEquals("再签到4天即可获得红包现金奖励", dialog.fewDaysGetRedbag.getText().toString());
        // The dialog holds one ad view in adBg while it shows; dismissing it removes the view
        // again.
        assertEquals(1, dialog.adBg.getChildCount());

        dialog.highSign.performClick();
        // 1600 ms passes the red bag's 1.5 s timer, so its video and the sign credit run; that
        // credit is the only entry in calls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        assertEquals(List.of("credited " + server.settings.signReward), calls);
        dialog.dismiss();
        idle();
        assertEquals(0, dialog.adBg.getChildCount());
    }

    @Test
    public void agreementDialogAwardWaitsForTheTickAndItsLinksAndAdStripAnswer() {
        // AppState.userType is static, so this value stays set for later tests run in the same
        // JVM.
        AppState.userType = 1;
        AgreementDialog dialog = AgreementDialog.newInstance(1.5, "945000020");
        dialog.setListener(new AgreementDialog.AgreementListener() {
            @Override
            public void onRewardClick() {
                calls.add("reward");
            }

            @Override
            public void onUserAgreementClick() {
                calls.add("agreement");
            }

            @Override
            public void onPrivacyPolicyClick() {
                calls.add("privacy");
            }
        });
        show(dialog);
        assertEquals("领取新人奖励1.5元", dialog.newUserRewardText.getText().toString());

        dialog.getRewardButton.performClick();
        // Without the tick, the button only shows the toast and does not call onRewardClick, so
        // calls is still empty here.
        assertEquals("请先勾选同意用户协议", ShadowToast.getTextOfLatestToast());
        dialog.checkBox.setChecked(true);
        dialog.getRewardButton.performClick();
        dialog.userAgreementText.performClick();
        dialog.privacyPolicyText.performClick();
        assertEquals(List.of("reward", "agreement", "privacy"), calls);

        // the ad strip shows its ad; closing the ad hides the strip
        assertEquals(View.VISIBLE, dialog.horseRaceLampLayout.getVisibility());
        dialog.adBackground.getChildAt(0).performClick();
        assertEquals(View.GONE, dialog.horseRaceLampLayout.getVisibility());
    }

    @Test
    public void interstitialsShowTheirArtAndCloseOrGoOn() {
        InsertScreenTurnTableDialog turnTable = new InsertScreenTurnTableDialog();
        turnTable.setListener(() -> calls.add("turntable"));
        show(turnTable);
        // The interstitial's background spans the full screen width in pixels.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels,
                turnTable.backgroundLayout.getLayoutParams().width);
        // Go-on dismisses the dialog and calls the listener, giving the "turntable" entry.
        turnTable.goOnButton.performClick();
        idle();
        assertFalse(showing(turnTable));

        InsertScreenBlindboxDialog blindBox = new InsertScreenBlindboxDialog();
        blindBox.setListener(() -> calls.add("blindbox"));
        show(blindBox);
        // The blind box's close button dismisses the dialog without calling its listener, so no
        // "blindbox" entry appears.
        blindBox.closeButton.performClick();
        idle();
        assertFalse(showing(blindBox));

        InsertScreenGameConsoleDialog console = new InsertScreenGameConsoleDialog();
        // This dialog's listener is assigned to the field directly; no setter is used.
        console.listener = () -> calls.add("console");
        show(console);
        assertTrue(console.rootView.findViewById(R.id.tv_goon_right_now).isShown());
        console.goOnText.performClick();
        idle();
        // Tapping go-on leaves the console dialog showing, and only one "console" entry is logged
        // across both taps.
        assertTrue(showing(console));
        console.closeImage.performClick();
        idle();
        assertFalse(showing(console));
        assertEquals(List.of("turntable", "console"), calls);
    }

    @Test
    public void blindBoxOpeningPlaysThenClosesAndHandsOn() throws InterruptedException {
        BlindBoxOpenGifDialog dialog = new BlindBoxOpenGifDialog();
        dialog.setDismissListener(() -> calls.add("opened"));
        show(dialog);
        LottieAnimationView lottie = dialog.lottieView;
        assertTrue(lottie.isShown());
        // the animation file loads on Lottie's own thread (real time; the host's clock stands still)
        for (int i = 0; i < 100 && lottie.getComposition() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(2799, (int) lottie.getDuration());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2700));
        assertTrue(showing(dialog));
        // The dialog is still up at 2700 ms and gone by 2900 ms, around the end of the 2799 ms
        // animation; only then does the dismiss listener run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(showing(dialog));
        assertEquals(List.of("opened"), calls);
    }

    @Test
    public void makeMoreMoneyTellsItsOwnerWhenTheVideoFails() {
        // With empty code ids the video cannot play, yet btn_get_more still dismisses the dialog
        // and runs the dismiss listener once.
        MakeMoreMoneyDialog more = MakeMoreMoneyDialog.newInstance(3, 0, 50, 50, 0, "", "");
        more.setDismissListener(() -> calls.add("closed"));
        show(more);
        more.getView().findViewById(R.id.btn_get_more).performClick();
        idle();
        assertFalse(showing(more));
        assertEquals(List.of("closed"), calls);
    }

    @Test
    public void timedDialogsWhoseScreenWentAwayDoNothingLater() {
        // A separate activity, so it can be destroyed without disturbing the shared host.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        BlindBoxOpenGifDialog opening = new BlindBoxOpenGifDialog();
        opening.setDismissListener(() -> calls.add("opened"));
        opening.show(screen.get().getSupportFragmentManager(), "blindbox_open");
        RedBagDialog redBag = RedBagDialog.newInstance(AdPlacement.RED_BAG_SIGN, 4, 100, "reward-video");
        redBag.setDismissListener(() -> calls.add("red bag"));
        redBag.show(screen.get().getSupportFragmentManager(), "redbag");
        // (idle() would run the endless animations' frames, and the clock with them)
        screen.get().getSupportFragmentManager().executePendingTransactions();
        assertTrue(showing(opening) && showing(redBag));
        screen.pause().stop().destroy();
        // Three seconds passes both timers, the red bag's 1.5 s and the animation's 2.8 s; after
        // the host's destruction neither listener runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(calls.isEmpty());
    }
}
