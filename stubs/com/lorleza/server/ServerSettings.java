package com.lorleza.server;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Properties;

/**
 * Stand-in for the app's own server (not in the project): its settings. Each field is one setting
 * with a plain default; a property of the same name (a system property "jbb.NAME", or a line of
 * the properties file given to AppServer) overrides it. Lists are comma-separated.
 */
public class ServerSettings {
    /** Base of the absolute URLs the server hands out; empty means http://127.0.0.1:PORT/. */
    public String publicBase = "";
    /** User type given to a new user: 1 cash / blind boxes, 2 phone credit / mini games. */
    public int newUserType = 1;
    public double newPeopleAward = 0.3;
    public String defaultUserName = "计步宝用户";
    public String defaultUserIcon = "pic/user.png";

    public int signReward = 100;
    public int signsPerDay = 3;
    public int signIntervalSeconds = 3600;
    /** What the app does after signing: 1 asks for the dialog again, 2 opens the turntable. */
    public int signNextAction = 1;

    public int[] bubbleIds = {1, 2, 3, 4};
    public int[] bubbleRewards = {30, 50, 80, 100};
    /** 1 reward video, 2 turntable, 3 blind-box tab; one per bubble. */
    public int[] bubbleNextActions = {1, 1, 2, 3};
    /** Cool-down of bubbles 2 to 4; bubble 1 has none. */
    public int bubbleCooldownSeconds = 600;

    public int boxCount = 9;
    public String boxPic = "pic/box.png";
    public String boxOpenedPic = "pic/box_open.png";
    /** Reward of box n is boxRewards[(n - 1) % length]. */
    public int[] boxRewards = {20, 50, 100};
    /** Boxes that open only after 3 (threeDayBoxes) or sevenDaySignDays consecutive days. */
    public int[] threeDayBoxes = {8};
    public int[] sevenDayBoxes = {9};
    public int sevenDaySignDays = 10;
    public int boxResetSeconds = 6 * 3600;

    /** Prize of rotor n is turntablePrizes[n - 1]. */
    public int[] turntablePrizes = {10, 20, 50, 100, 200, 500, 1000, 8888};
    /** Prizes from this size on come with a red bag, smaller ones with the make-more ads. */
    public int redBagMinPrize = 500;
    public String turntablePic = "pic/turntable.png";

    /** Daily tasks and awards: "title|subTitle|taskIcon|btnStr|jumpUrl" items joined by ';'. */
    public String dailyTasks = "幸运大转盘|最高8888现金币|pic/task.png|+8888|turntable;开盲盒|每天都有惊喜|pic/task.png|+1000|";
    public String awards = "";
    public boolean cashOutShow = true;

    public String adPicUrl = "pic/ad.png";
    public String adJumpUrl = "";

    public int adPlatform = 1;
    public String rewardCodeId = "reward-video";
    public String bannerCodeId = "banner";
    public String redBagCodeId = "red-bag";
    public String moreMoneyCodeId = "more-money";
    public String moreMoneyBottomCodeId = "more-money-bottom";

    /** Cash needed for a withdrawal, in yuan (the sign reply's leftCashOut). */
    public double minWithdrawal = 0.3;

    public static ServerSettings from(Properties props) {
        ServerSettings settings = new ServerSettings();
        for (Field f : ServerSettings.class.getFields()) {
            String value = props.getProperty(f.getName(), System.getProperty("jbb." + f.getName()));
            if (value == null || Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            try {
                Class<?> t = f.getType();
                if (t == int.class) {
                    f.setInt(settings, Integer.parseInt(value.trim()));
                } else if (t == double.class) {
                    f.setDouble(settings, Double.parseDouble(value.trim()));
                } else if (t == boolean.class) {
                    f.setBoolean(settings, Boolean.parseBoolean(value.trim()));
                } else if (t == int[].class) {
                    f.set(settings, value.trim().isEmpty() ? new int[0]
                            : Arrays.stream(value.split(",")).mapToInt(s -> Integer.parseInt(s.trim())).toArray());
                } else {
                    f.set(settings, value);
                }
            } catch (IllegalAccessException | NumberFormatException e) {
                throw new IllegalArgumentException("bad setting " + f.getName() + "=" + value, e);
            }
        }
        return settings;
    }
}
