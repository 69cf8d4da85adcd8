/*
 * Drives the app's request and client classes against an in-process AppServer, started before each
 * test and stopped after it. Each test first logs in, and login() copies the returned user id into
 * AppState.userId. Small helpers wrap single requests and return only the reply's data part. A
 * null data part is how the server refuses a repeat, an unknown id or a request it doesn't allow.
 * Tests read the server's public users, questions, reports and clock fields directly, and replace
 * the clock to move days forward.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorleza.blindbox.request.BlindboxListItemRequest;
import com.lorleza.blindbox.request.BlindboxListRequest;
import com.lorleza.blindbox.response.BlindboxItemResponse;
import com.lorleza.blindbox.response.BlindboxListResponse;
import com.lorleza.home.request.BubbleClickRequest;
import com.lorleza.home.request.HomeDialogRequest;
import com.lorleza.home.request.HomeRequest;
import com.lorleza.home.request.SignMoreRequest;
import com.lorleza.home.response.BubbleClickResponse;
import com.lorleza.home.response.HomeDialogInfoResponse;
import com.lorleza.home.response.HomeResponse;
import com.lorleza.jibubao.request.ExchangeGoldCoinRequest;
import com.lorleza.jibubao.request.LoginRequest;
import com.lorleza.jibubao.request.PersonalDetailRequest;
import com.lorleza.jibubao.request.WXExchangeRequest;
import com.lorleza.jibubao.response.ExchangeGoldCoinResponse;
import com.lorleza.jibubao.response.LoginResponse;
import com.lorleza.jibubao.response.PersonalResponse;
import com.lorleza.network.addgoldcoin.bean.AddGoldCoinRequest;
import com.lorleza.network.addgoldcoin.bean.AddGoldCoinResponse;
import com.lorleza.network.report.bean.CommitQuestionRequest;
import com.lorleza.network.webview.turntable.bean.TurnTableRequest;
import com.lorleza.network.webview.turntable.bean.TurnTableResponse;
import com.lorleza.server.AppServer;
import com.lorleza.server.ServerSettings;
import com.lorleza.server.TestServer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.time.Clock;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * The app's client classes against the stand-in server, started on a free port of this machine.
 * Rx runs synchronously (trampoline) so the chains complete before each assertion.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * Replaced in startServer before every test; the tests read its fields to check what the
     * requests stored.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = TestServer.start(new ServerSettings());
    }

    @After
    public void stopServer() {
        TestServer.stop(server);
    }

    /** Logs in as SplashActivity does and keeps the user id. */
    private LoginResponse.DataEntity login() {
        // The reply is read right after subscribe returns, which works only because the chain has
        // already finished by then; onError rethrows, so a failed login fails the calling test.
        List<LoginResponse> replies = new ArrayList<>();
        ApiClient.getInstance().request(new LoginRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LoginResponse response) {
                        replies.add(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        throw new AssertionError(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // Stored globally because later requests and reports are matched to this user, as the
        // report test asserts.
        AppState.userId = replies.get(0).getData().getUser_id();
        return replies.get(0).getData();
    }

    private HomeResponse.DataEntity home() {
        return ApiClient.getInstance().request(new HomeRequest()).blockingFirst().getData();
    }

    /**
     * One target id is written into the bubble, box and rotter fields, so the same helper credits
     * a bubble (rule 8), a blind box (rule 7), a turntable spin (rule 13) or a sign-in (rule 1,
     * target 0).
     */
    private AddGoldCoinResponse.DataEntity credit(int ruleId, int target) {
        AddGoldCoinRequest request = new AddGoldCoinRequest();
        request.setRuleId(ruleId);
        request.setBubbleId(target);
        request.setBoxId(target);
        request.setRotterId(target);
        List<AddGoldCoinResponse> replies = new ArrayList<>();
        // The reply is delivered through replies::add and read at once, so the call must complete
        // before returning.
        AddGoldCoinClient.create(replies::add).addGoldCoin(request);
        return replies.get(0).getData();
    }

    private BubbleClickResponse.DataEntity bubble(int id) {
        BubbleClickRequest request = new BubbleClickRequest();
        request.setBubbleId(id);
        return ApiClient.getInstance().request(request).blockingFirst().getData();
    }

    private TurnTableResponse.DataEntity spin(int rotorId) {
        // The first constructor argument is always 1 in these tests; only the rotor id varies.
        return ApiClient.getInstance().requestTurnTable(new TurnTableRequest(1, rotorId)).blockingFirst().getData();
    }

    @Test
    public void loginMakesAUserAndFindsItAgainByItsDevice() {
        LoginResponse.DataEntity first = login();
        assertTrue(first.getUser_id() > 0);
        assertEquals(1, first.getType());
        // The user id is cleared so that the second login has to find the existing user through
        // its device rather than reuse the stored id.
        AppState.userId = 0;
        assertEquals(first.getUser_id(), login().getUser_id());
        // A single entry proves the second login made no new user.
        assertEquals(1, server.users.size());
        assertNotNull(server.users.get(first.getUser_id()).deviceInfo.get("model"));
    }

    @Test
    public void homeInfoAndABubbleClickSetsItsCoolDown() {
        login();
        HomeResponse.DataEntity info = home();
        // Bubble 2 reports 2 before any click; after a click it reports 0 along with a running
        // cool-down.
        assertEquals(2, info.getBubble2());
        assertTrue(info.getDailyTasks().size() > 0);
        assertTrue(info.getLotteryTurntable().getJumpUrl().startsWith(server.baseUrl()));

        BubbleClickResponse.DataEntity click = bubble(2);
        // The click returns a 600 cool-down and offers a reward ad worth 50 coins.
        assertEquals(600, click.getCountDown());
        assertEquals(50, click.getRewardAd().getGetGoldCoin());
        info = home();
        assertEquals(0, info.getBubble2());
        assertTrue(info.getBubble2CountDown() > 0);
        // A second click during the cool-down gets no data.
        assertNull(bubble(2));
    }

    @Test
    public void signInAdvancesTheDayAndAMissedDayBreaksTheRun() {
        login();
        HomeDialogInfoResponse.DataEntity dialog = ApiClient.getInstance().request(new HomeDialogRequest()).blockingFirst().getData();
        assertEquals(1, dialog.getDialogType());
        // Rule 1 credits the sign-in reward of 0.3 cash once; the repeat is refused, and the
        // dialog type moves from 1 to 2.
        assertEquals(0.3, credit(1, 0).getCash(), 1e-9);
        assertNull(credit(1, 0));
        assertEquals(2, ApiClient.getInstance().request(new HomeDialogRequest()).blockingFirst().getData().getDialogType());

        assertNotNull(ApiClient.getInstance().request(new SignMoreRequest()).blockingFirst().getData());
        assertEquals(1, home().getSignDay());
        assertEquals(0, ApiClient.getInstance().request(new HomeDialogRequest()).blockingFirst().getData().getDialogType());
        // Signing again on the same day is refused.
        assertNull(ApiClient.getInstance().request(new SignMoreRequest()).blockingFirst().getData());

        // Each offset is measured from the real clock, not stacked. So one day ahead is the next
        // day and continues the run to 2. Three days ahead skips a day after that, and the run
        // drops to 0.
        server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(1));
        assertNotNull(ApiClient.getInstance().request(new SignMoreRequest()).blockingFirst().getData());
        assertEquals(2, home().getSignDay());
        server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(3));
        assertEquals(0, home().getSignDay());
    }

    @Test
    public void addGoldCoinCreditsByRuleAndTheBalanceShows() {
        login();
        bubble(1);
        // Rule 8 pays 30 coins only for bubble 1, which was clicked just before; a repeat and the
        // unknown rule 99 both get no data.
        assertEquals(30, credit(8, 1).getGoldCoins());
        assertNull(credit(8, 1));
        assertNull(credit(99, 0));
        assertEquals(30, home().getGoldCoins());
        // The same balance appears both on the home reply and on the personal detail reply.
        assertEquals(30, ApiClient.getInstance().request(new PersonalDetailRequest()).blockingFirst().getData().getGoldCoins());
    }

    @Test
    public void aBlindBoxOpensOnce() {
        login();
        BlindboxListResponse.DataEntity list = ApiClient.getInstance().getBlindboxList(new BlindboxListRequest()).blockingFirst().getData();
        assertEquals(9, list.getBlindBoxes().size());
        assertTrue(list.getCountDown() > 0);
        assertFalse(list.getBlindBoxes().get(0).isOpen());

        BlindboxListItemRequest open = new BlindboxListItemRequest();
        open.setBoxId(1);
        BlindboxItemResponse.DataEntity box = ApiClient.getInstance().getBlindboxItem(open).blockingFirst().getData();
        assertEquals(20, box.getGetGoldCoins());
        // Opening box 1 shows 20 coins, and rule 7 then credits those 20 for box 1.
        assertEquals(20, credit(7, 1).getGoldCoins());
        assertTrue(ApiClient.getInstance().getBlindboxList(new BlindboxListRequest()).blockingFirst().getData().getBlindBoxes().get(0).isOpen());
        assertNull(ApiClient.getInstance().getBlindboxItem(open).blockingFirst().getData());
        open.setBoxId(8);
        // Box 8 is refused for a user with no sign-in days yet, per the assertion's message.
        assertNull("needs three days of sign-in", ApiClient.getInstance().getBlindboxItem(open).blockingFirst().getData());
    }

    @Test
    public void theTurntableSpinsAndItsPageCallsTheApp() throws Exception {
        login();
        // Rotor 7 pays 1000 coins and carries a red-bag ad; rotor 1 carries the make-more-money ad
        // instead.
        TurnTableResponse.DataEntity big = spin(7);
        assertEquals(1000, big.getGetGoldCoins());
        assertNotNull(big.getRedBagAd());
        assertNotNull(spin(1).getMkMoreMoneyAd());
        assertEquals(1000, credit(13, 7).getGoldCoins());
        // An unknown rotor gets no data.
        assertNull(spin(99));
        try (Scanner page = new Scanner(new URL(home().getLotteryTurntable().getJumpUrl() + "?userId=1").openStream(), "UTF-8")) {
            // The \A delimiter reads the whole stream as one token, so the check searches the
            // entire page for its call into the app's JavaScript bridge.
            assertTrue(page.useDelimiter("\\A").next().contains("android.turnTime(num, rotorId)"));
        }
    }

    @Test
    public void coinsBecomeCashAndCashIsWithdrawnToWeChat() {
        login();
        // Exchange is refused while the balance is under 1000 coins, so a turntable win on rotor 8
        // is spun and credited first.
        assertNull("under 1000 coins", ApiClient.getInstance().request(new ExchangeGoldCoinRequest()).blockingFirst().getData());
        spin(8);
        credit(13, 8);
        ExchangeGoldCoinResponse.DataEntity exchanged = ApiClient.getInstance().request(new ExchangeGoldCoinRequest()).blockingFirst().getData();
        assertEquals(888, exchanged.getGoldCoins());
        assertEquals(0.8, exchanged.getCash(), 1e-9);

        WXExchangeRequest withdraw = new WXExchangeRequest();
        // The amount is in hundredths of cash. 81 is more than the 0.8 held and is refused, while
        // 30 leaves 0.8 − 0.30 = 0.5.
        withdraw.setAmount(81);
        withdraw.setOpenid("wx-open-id");
        assertNull("more than the cash", ApiClient.getInstance().exchangeToWx(withdraw).blockingFirst().getData());
        withdraw.setAmount(30);
        assertEquals(0.5, ApiClient.getInstance().exchangeToWx(withdraw).blockingFirst().getData().getCash(), 1e-9);
        PersonalResponse.DataEntity me = ApiClient.getInstance().request(new PersonalDetailRequest()).blockingFirst().getData();
        // After a withdrawal, the personal reply marks cash as taken and keeps the open id that
        // was sent.
        assertTrue(me.isGetCached());
        assertEquals("wx-open-id", me.getOpen_id());
    }

    @Test
    public void aQuestionIsStored() {
        login();
        CommitQuestionRequest question = new CommitQuestionRequest();
        question.setTypeId(2);
        question.setContent("账号问题");
        // Only the reply's presence is checked; the server's stored question map is then read for
        // the content.
        assertNotNull(ApiClient.getInstance().commitQuestion(question).blockingFirst());
        assertEquals("账号问题", server.questions.get(0).get("content"));
    }

    @Test
    public void pageViewsAndClicksAreReportedToTheServer() {
        login();
        PageTracker.trackPage(AdPlacement.homeTab);
        ClickTracker.track(AdPlacement.BLIND_BOX_CLICK_3);

        // The page view and the click reach the server immediately, in call order, and the click
        // is tied to the logged-in user.
        assertEquals("pv", server.reports.get(0).get("kind"));
        assertEquals(AdPlacement.homeTab, server.reports.get(0).get("id"));
        assertEquals(AdPlacement.BLIND_BOX_CLICK_3, server.reports.get(1).get("id"));
        assertEquals(AppState.userId, server.reports.get(1).get("userId"));
    }
}
