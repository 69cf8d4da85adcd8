package com.lorleza.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the app's own server (not in the project): a small HTTP server on the JDK's
 * com.sun.net.httpserver that keeps its users in memory and does their bookkeeping: login by user
 * id or device, coins credited by rule, sign-in days, bubble cool-downs, blind boxes, the
 * turntable, coins to cash (1000 coins = 0.1 yuan), WeChat withdrawals and questions. Every reply
 * is {statusCode, errMsg, data}; a refusal is data null.
 * Start: java -cp ... com.lorleza.server.AppServer PORT [settings.properties]
 */
public class AppServer {
    /** One user and everything the server keeps for it. */
    public static class User {
        public int userId;
        public int type;
        public String imei;
        public String jpushRegId;
        public JsonObject deviceInfo;
        public int goldCoins;
        /** Cash in cents. */
        public long cashCents;
        public String openId;
        public String realName;
        public boolean hasWithdrawn;
        public boolean newUserAwardClaimed;
        public String userName;
        public String userIcon;

        public int signDay;
        public int keepSignDay;
        public LocalDate lastSignDate;
        public int signsToday;
        public long nextSignMillis;
        public LocalDate lastSignCreditDate;
        public int signCreditsToday;

        /** Bubble id → the time it may be clicked again. */
        public final Map<Integer, Long> bubbleNextMillis = new HashMap<>();
        /** Offers waiting for their credit: "rule:target" → coins. */
        public final Map<String, Integer> offers = new HashMap<>();
        public final List<Map<String, Object>> boxes = new ArrayList<>();
        public long boxResetMillis;
    }

    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP438UAAAQVAYps6NVIAAAAAElFTkSuQmCC");

    public final ServerSettings settings;
    /** The server's clock; days roll over at midnight in its zone. */
    public Clock clock = Clock.systemDefaultZone();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final List<Map<String, Object>> credits = new ArrayList<>();
    public final List<Map<String, Object>> exchanges = new ArrayList<>();
    public final List<Map<String, Object>> withdrawals = new ArrayList<>();
    public final List<Map<String, Object>> questions = new ArrayList<>();
    /** Page views and clicks reported by the app's trackers, in order. */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    public final List<Map<String, Object>> spins = new ArrayList<>();

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;
    private String base;

    public AppServer(ServerSettings settings) {
        this.settings = settings;
    }

    public static void main(String[] args) throws IOException {
        Properties props = new Properties();
        if (args.length > 1) {
            try (Reader in = new FileReader(args[1], StandardCharsets.UTF_8)) {
                props.load(in);
            }
        }
        AppServer server = new AppServer(ServerSettings.from(props));
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("server at " + server.baseUrl());
    }

    /** Starts on the given port of this machine (0: any free port). */
    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        base = settings.publicBase.isEmpty()
                ? "http://127.0.0.1:" + http.getAddress().getPort() + "/" : settings.publicBase;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return base;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/pic/")) {
                send(ex, 200, "image/png", PIXEL);
                return;
            }
            if (path.equals("/turntable")) {
                send(ex, 200, "text/html; charset=utf-8", turntablePage().getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject body = gson.fromJson(read(ex.getRequestBody()), JsonObject.class);
            JsonObject device = gson.fromJson(query.getOrDefault("deviceInfo", "{}"), JsonObject.class);
            Object data;
            synchronized (this) {
                data = route(path, body == null ? new JsonObject() : body, device == null ? new JsonObject() : device);
            }
            if (data == NOT_FOUND) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("statusCode", data == null ? 1 : 200);
            reply.put("errMsg", data == null ? "refused" : "");
            reply.put("data", data);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(ex, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final Object NOT_FOUND = new Object();

    private Object route(String path, JsonObject req, JsonObject device) {
        if (path.equals("/user/login")) {
            return login(device);
        }
        User u = findUser(device);
        switch (path) {
            case "/home/info": return u == null ? null : homeInfo(u);
            case "/home/dialog": return u == null ? null : homeDialog(u);
            case "/home/bubble": return u == null ? null : bubble(u, num(req, "bubbleId"));
            case "/home/sign": return u == null ? null : sign(u);
            case "/gold/add": return u == null ? null : addGold(u, req);
            case "/blindbox/list": return u == null ? null : boxList(u);
            case "/blindbox/open": return u == null ? null : openBox(u, num(req, "boxId"));
            case "/turntable/spin": return u == null ? null : spin(u, num(req, "num"), num(req, "rotorId"));
            case "/user/detail": return u == null ? null : detail(u);
            case "/user/exchange": return u == null ? null : exchange(u);
            case "/wx/exchange": return u == null ? null : withdraw(u, num(req, "amount"), str(req, "openid"), str(req, "real_name"));
            case "/question/commit": return question(u, req);
            case "/report/pv": return report(u, "pv", num(req, "pv_id"));
            case "/report/click": return report(u, "click", num(req, "click_id"));
            default: return NOT_FOUND;
        }
    }

    // ---- users

    private Object login(JsonObject device) {
        User u = findUser(device);
        if (u == null) {
            u = new User();
            u.userId = users.size() + 1;
            u.type = settings.newUserType;
            u.imei = str(device, "imei");
            u.userName = settings.defaultUserName;
            u.userIcon = url(settings.defaultUserIcon);
            users.put(u.userId, u);
        }
        u.deviceInfo = device;
        if (str(device, "jpushRegId") != null) {
            u.jpushRegId = str(device, "jpushRegId");
        }
        return map("user_id", u.userId, "type", u.type);
    }

    /** The user named by the device info's userId, else the one with its device id. */
    public User findUser(JsonObject device) {
        User u = users.get(num(device, "userId"));
        String imei = str(device, "imei");
        if (u == null && imei != null) {
            for (User each : users.values()) {
                if (imei.equals(each.imei)) {
                    return each;
                }
            }
        }
        return u;
    }

    // ---- home, sign-in, bubbles

    private long now() {
        return clock.millis();
    }

    private LocalDate today() {
        return LocalDate.now(clock);
    }

    /** A missed day breaks the run of sign-in days; a new day starts its count of sign-ins. */
    private void rollOver(User u) {
        if (u.lastSignDate != null && u.lastSignDate.isBefore(today().minusDays(1))) {
            u.signDay = 0;
            u.keepSignDay = 0;
        }
        if (u.lastSignDate == null || !u.lastSignDate.equals(today())) {
            u.signsToday = 0;
        }
    }

    /** Milliseconds until the next sign-in is due: 0 when due now. */
    private long signWait(User u) {
        if (u.signsToday >= settings.signsPerDay) {
            ZoneId zone = clock.getZone();
            return today().plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - now();
        }
        return Math.max(0, u.nextSignMillis - now());
    }

    private Object homeInfo(User u) {
        rollOver(u);
        Map<String, Object> d = map("goldCoins", u.goldCoins, "cash", cash(u), "isGotCash", u.hasWithdrawn,
                "open_id", u.openId, "signDay", u.signDay,
                "signRemainingNum", settings.signsPerDay - u.signsToday, "signCountDown", signWait(u) / 1000,
                "lotteryTurnable", map("jumpUrl", url("turntable"), "picUrl", url(settings.turntablePic)),
                "dailyTasks", tasks(settings.dailyTasks), "awards", tasks(settings.awards),
                "cashOutShow", settings.cashOutShow);
        for (int i = 0; i < settings.bubbleIds.length && i < 4; i++) {
            int id = settings.bubbleIds[i];
            long wait = Math.max(0, u.bubbleNextMillis.getOrDefault(id, 0L) - now());
            d.put("bubble" + (i + 1), wait > 0 ? 0 : id);
            if (i > 0) {
                d.put("bubble" + (i + 1) + "CountDown", wait / 1000);
            }
        }
        return d;
    }

    private Object homeDialog(User u) {
        rollOver(u);
        if (!u.newUserAwardClaimed) {
            return map("dialogType", 1, "protocolDialogInfo", map("newPeopleAward", settings.newPeopleAward,
                    "bannerAd", ad(settings.bannerCodeId, 0), "rewardAd", ad(settings.rewardCodeId, 0),
                    "mkMoreMoneyAd", ad(settings.moreMoneyCodeId, 0),
                    "mkMoreMoneyBottomAd", ad(settings.moreMoneyBottomCodeId, 0)));
        }
        long wait = signWait(u);
        if (wait == 0) {
            int keep = u.keepSignDay;
            int leftSignDay = keep < 3 ? 3 - keep : keep < 7 ? 7 - keep : 3;
            return map("dialogType", 2, "signDialogInfo", map("keepSignDay", keep, "leftSignDay", leftSignDay,
                    "leftSignTime", settings.signsPerDay - u.signsToday,
                    "topLevelSignAd", ad(settings.rewardCodeId, settings.signReward),
                    "bannerAd", ad(settings.bannerCodeId, 0)));
        }
        return map("dialogType", 0, "signCountDownTime", wait);
    }

    private Object sign(User u) {
        rollOver(u);
        if (signWait(u) > 0) {
            return null;
        }
        LocalDate today = today();
        if (!today.equals(u.lastSignDate)) {
            boolean running = today.minusDays(1).equals(u.lastSignDate);
            u.signDay = running ? u.signDay + 1 : 1;
            u.keepSignDay = running ? u.keepSignDay % 7 + 1 : 1;
            u.lastSignDate = today;
        }
        u.signsToday++;
        u.nextSignMillis = now() + settings.signIntervalSeconds * 1000L;
        return map("goldCoins", settings.signReward, "totalGoldCoins", u.goldCoins,
                "leftCashOut", Math.max(0, settings.minWithdrawal - cash(u)), "nextAction", settings.signNextAction,
                "lotteryTurntableUrl", url("turntable"), "keepMakeMoney", ad(settings.moreMoneyCodeId, 0));
    }

    private Object bubble(User u, int bubbleId) {
        int i = indexOf(settings.bubbleIds, bubbleId);
        if (i < 0 || u.bubbleNextMillis.getOrDefault(bubbleId, 0L) > now()) {
            return null;
        }
        long cooldown = i == 0 ? 0 : settings.bubbleCooldownSeconds;
        u.bubbleNextMillis.put(bubbleId, now() + cooldown * 1000);
        int reward = at(settings.bubbleRewards, i);
        u.offers.put("8:" + bubbleId, reward);
        return map("countDown", cooldown, "nextAction", at(settings.bubbleNextActions, i),
                "rewardAd", ad(settings.rewardCodeId, reward), "mkMoreMoneyAd", ad(settings.moreMoneyCodeId, 0),
                "mkMoreMoneyBottomAd", ad(settings.moreMoneyBottomCodeId, 0), "totalGoldCoins", u.goldCoins,
                "lotteryTurntableUrl", url("turntable"));
    }

    // ---- credits

    private Object addGold(User u, JsonObject req) {
        int rule = num(req, "RuleId");
        switch (rule) {
            case 1:
                if (u.newUserAwardClaimed) {
                    return null;
                }
                u.newUserAwardClaimed = true;
                u.cashCents += Math.round(settings.newPeopleAward * 100);
                break;
            case 2:
                if (!today().equals(u.lastSignCreditDate)) {
                    u.lastSignCreditDate = today();
                    u.signCreditsToday = 0;
                }
                if (u.signCreditsToday >= settings.signsPerDay) {
                    return null;
                }
                u.signCreditsToday++;
                u.goldCoins += settings.signReward;
                break;
            case 7:
            case 8:
            case 13:
                String target = rule == 7 ? "boxId" : rule == 8 ? "bubbleId" : "rotterId";
                Integer offered = u.offers.remove(rule + ":" + num(req, target));
                if (offered == null) {
                    return null;
                }
                u.goldCoins += offered;
                break;
            default:
                return null;
        }
        Map<String, Object> entry = gson.fromJson(req, Map.class);
        entry.put("userId", u.userId);
        credits.add(entry);
        return map("goldCoins", u.goldCoins, "cash", cash(u));
    }

    // ---- blind boxes and the turntable

    private Object boxList(User u) {
        if (now() >= u.boxResetMillis) {
            u.boxes.clear();
            for (int id = 1; id <= settings.boxCount; id++) {
                u.boxes.add(map("boxId", id, "boxPic", url(settings.boxPic), "boxOpendPic", url(settings.boxOpenedPic),
                        "isOpen", false, "threeDayUnlock", indexOf(settings.threeDayBoxes, id) >= 0,
                        "sevenDayUnlock", indexOf(settings.sevenDayBoxes, id) >= 0));
                u.offers.remove("7:" + id);
            }
            u.boxResetMillis = now() + settings.boxResetSeconds * 1000L;
        }
        return map("goldCoins", u.goldCoins, "cashss", cash(u), "countDown", (u.boxResetMillis - now()) / 1000,
                "blindBoxes", u.boxes);
    }

    private Object openBox(User u, int boxId) {
        boxList(u);
        Map<String, Object> box = boxId >= 1 && boxId <= u.boxes.size() ? u.boxes.get(boxId - 1) : null;
        if (box == null || (Boolean) box.get("isOpen")
                || ((Boolean) box.get("threeDayUnlock") && u.signDay < 3)
                || ((Boolean) box.get("sevenDayUnlock") && u.signDay < settings.sevenDaySignDays)) {
            return null;
        }
        box.put("isOpen", true);
        int reward = at(settings.boxRewards, boxId - 1);
        u.offers.put("7:" + boxId, reward);
        return map("goldCoins", u.goldCoins, "getGoldCoins", reward, "rewardAd", ad(settings.rewardCodeId, reward),
                "getMoreAd", ad(settings.moreMoneyCodeId, 0), "getMoreBottomAd", ad(settings.moreMoneyBottomCodeId, 0));
    }

    private Object spin(User u, int num, int rotorId) {
        if (rotorId < 1 || rotorId > settings.turntablePrizes.length) {
            return null;
        }
        int prize = settings.turntablePrizes[rotorId - 1];
        u.offers.put("13:" + rotorId, prize);
        spins.add(map("userId", u.userId, "num", num, "rotorId", rotorId, "time", now()));
        Map<String, Object> d = map("getGoldCoins", prize, "goldCoinsgoldCoins", u.goldCoins);
        if (prize >= settings.redBagMinPrize) {
            d.put("redBagAd", ad(settings.redBagCodeId, prize));
        } else {
            d.put("mkMoreMoneyAd", ad(settings.moreMoneyCodeId, prize));
            d.put("mkMoreMoneyBottomAd", ad(settings.moreMoneyBottomCodeId, 0));
        }
        return d;
    }

    // ---- personal page, cash

    private Object detail(User u) {
        return map("adSpace", map("adPicUrl", url(settings.adPicUrl), "jumpUrl", settings.adJumpUrl),
                "cashs", cash(u), "goldCoins", u.goldCoins, "userIcon", u.userIcon, "userName", u.userName,
                "open_id", u.openId, "getCached", u.hasWithdrawn);
    }

    /** All whole thousands of coins become cash, 0.1 yuan (10 cents) each. */
    private Object exchange(User u) {
        int thousands = u.goldCoins / 1000;
        if (thousands == 0) {
            return null;
        }
        u.goldCoins -= thousands * 1000;
        u.cashCents += thousands * 10L;
        exchanges.add(map("userId", u.userId, "goldCoins", thousands * 1000, "cents", thousands * 10, "time", now()));
        return map("goldCoins", u.goldCoins, "cash", cash(u));
    }

    private Object withdraw(User u, int cents, String openid, String realName) {
        if (cents <= 0 || cents > u.cashCents) {
            return null;
        }
        u.cashCents -= cents;
        u.openId = openid;
        u.realName = realName;
        u.hasWithdrawn = true;
        withdrawals.add(map("userId", u.userId, "amount", cents, "openid", openid, "real_name", realName, "time", now()));
        return map("goldCoins", u.goldCoins, "cash", cash(u));
    }

    private Object report(User u, String kind, int id) {
        reports.add(map("userId", u == null ? -1 : u.userId, "kind", kind, "id", id));
        return map("reportId", reports.size());
    }

    private Object question(User u, JsonObject req) {
        questions.add(map("userId", u == null ? -1 : u.userId, "typeId", num(req, "typeId"),
                "phone", str(req, "phone"), "content", str(req, "content"), "time", now()));
        return map("questionId", questions.size());
    }

    // ---- the turntable page

    private String turntablePage() {
        StringBuilder prizes = new StringBuilder();
        for (int p : settings.turntablePrizes) {
            prizes.append("<li>").append(p).append("</li>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>幸运大转盘</title></head><body>"
                + "<h1>幸运大转盘</h1><ol id=\"prizes\">" + prizes + "</ol>"
                + "<button id=\"spin\" onclick=\"spin()\">抽奖</button><p id=\"result\"></p><script>"
                + "var num = 0, n = " + settings.turntablePrizes.length + ";"
                + "function spin() { var rotorId = 1 + Math.floor(Math.random() * n); num++;"
                + " document.getElementById('spin').disabled = true;"
                + " document.getElementById('result').textContent = document.getElementById('prizes').children[rotorId - 1].textContent;"
                + " if (window.android) { android.turnTime(num, rotorId); } }"
                + "function androidAdvertClose() { document.getElementById('spin').disabled = false; }"
                + "</script></body></html>";
    }

    // ---- helpers

    private double cash(User u) {
        return u.cashCents / 100.0;
    }

    private String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    private Map<String, Object> ad(String codeId, int coins) {
        return map("adPlatform", settings.adPlatform, "codeId", codeId, "getGoldCoin", coins);
    }

    private List<Map<String, Object>> tasks(String spec) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String item : spec.split(";")) {
            if (item.isEmpty()) {
                continue;
            }
            String[] f = (item + "| | | | ").split("\\|");
            list.add(map("title", f[0], "subTitle", f[1].trim(), "taskIcon", url(f[2].trim()),
                    "btnStr", f[3].trim(), "jumpUrl", url(f[4].trim())));
        }
        return list;
    }

    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    private static int at(int[] values, int i) {
        return values.length == 0 ? 0 : values[i % values.length];
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
