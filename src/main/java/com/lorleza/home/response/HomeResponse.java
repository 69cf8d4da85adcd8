/*
 * Response bean for a home payload: coin and cash balances, four bubble values with countdowns for
 * bubbles 2 to 4, sign-in counters, a lottery entry and two task lists. DataEntity refers to the
 * sibling inner classes LotteryTurntable and AdTask, and all three are non-static inner classes
 * tied to an enclosing HomeResponse. Accessors only read or write public fields. The list getters
 * return the stored ArrayList itself, so changes made through them alter the bean. Unset
 * primitives read as 0, 0.0 or false, and unset objects as null.
 */
package com.lorleza.home.response;

import com.lorleza.network.bean.ResponseBaseBean;

import java.util.ArrayList;

public class HomeResponse extends ResponseBaseBean {
    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Only bubbles 2, 3 and 4 have countdown fields; bubble1 has a value but no matching
     * countdown.
     */
    public class DataEntity {

        /**
         * It is read through isGotCash() and written through setGotCash(), so the setter name
         * drops the is prefix.
         */
        public boolean isGotCash;
        /**
         * The field is spelled lotteryTurnable while its getter and setter use LotteryTurntable,
         * so code that touches the field directly must use this spelling.
         */
        public LotteryTurntable lotteryTurnable;
        public boolean cashOutShow;
        public int bubble1;
        public int bubble3;
        public int bubble2CountDown;
        public int bubble2;
        public int goldCoins;
        /**
         * Stored as a double, so a value such as 12.5 keeps its fraction, while goldCoins is an
         * int count.
         */
        public double cash;
        public int signCountDown;
        public int bubble4CountDown;
        public int bubble3CountDown;
        public int signDay;
        /**
         * This is the only snake_case field, and its accessors keep the underscore as getOpen_id
         * and setOpen_id.
         */
        public String open_id;
        public int signRemainingNum;
        public int bubble4;
        /**
         * awards and dailyTasks both hold AdTask entries and may be null or empty; getAwards
         * returns this same list, not a copy.
         */
        public ArrayList<AdTask> awards;
        public ArrayList<AdTask> dailyTasks;

        public ArrayList<AdTask> getAwards() {
            return awards;
        }

        public int getBubble1() {
            return bubble1;
        }

        public int getBubble2() {
            return bubble2;
        }

        public int getBubble2CountDown() {
            return bubble2CountDown;
        }

        public int getBubble3() {
            return bubble3;
        }

        public int getBubble3CountDown() {
            return bubble3CountDown;
        }

        public int getBubble4() {
            return bubble4;
        }

        public int getBubble4CountDown() {
            return bubble4CountDown;
        }

        public double getCash() {
            return cash;
        }

        public ArrayList<AdTask> getDailyTasks() {
            return dailyTasks;
        }

        public int getGoldCoins() {
            return goldCoins;
        }

        public LotteryTurntable getLotteryTurntable() {
            return lotteryTurnable;
        }

        public String getOpen_id() {
            return open_id;
        }

        public int getSignCountDown() {
            return signCountDown;
        }

        public int getSignDay() {
            return signDay;
        }

        public int getSignRemainingNum() {
            return signRemainingNum;
        }

        public boolean isCashOutShow() {
            return cashOutShow;
        }

        /**
         * Returns the field isGotCash; Java allows a method and a field to share this name.
         */
        public boolean isGotCash() {
            return isGotCash;
        }

        public void setAwards(ArrayList<AdTask> awards) {
            this.awards = awards;
        }

        public void setBubble1(int bubble1) {
            this.bubble1 = bubble1;
        }

        public void setBubble2(int bubble2) {
            this.bubble2 = bubble2;
        }

        public void setBubble2CountDown(int bubble2CountDown) {
            this.bubble2CountDown = bubble2CountDown;
        }

        public void setBubble3(int bubble3) {
            this.bubble3 = bubble3;
        }

        public void setBubble3CountDown(int bubble3CountDown) {
            this.bubble3CountDown = bubble3CountDown;
        }

        public void setBubble4(int bubble4) {
            this.bubble4 = bubble4;
        }

        public void setBubble4CountDown(int bubble4CountDown) {
            this.bubble4CountDown = bubble4CountDown;
        }

        public void setCash(double cash) {
            this.cash = cash;
        }

        public void setCashOutShow(boolean cashOutShow) {
            this.cashOutShow = cashOutShow;
        }

        /**
         * Replaces the whole list reference, so passing null clears it.
         */
        public void setDailyTasks(ArrayList<AdTask> dailyTasks) {
            this.dailyTasks = dailyTasks;
        }

        public void setGoldCoins(int goldCoins) {
            this.goldCoins = goldCoins;
        }

        public void setGotCash(boolean isGotCash) {
            this.isGotCash = isGotCash;
        }

        public void setLotteryTurntable(LotteryTurntable lotteryTurnable) {
            this.lotteryTurnable = lotteryTurnable;
        }

        public void setOpen_id(String open_id) {
            this.open_id = open_id;
        }

        public void setSignCountDown(int signCountDown) {
            this.signCountDown = signCountDown;
        }

        public void setSignDay(int signDay) {
            this.signDay = signDay;
        }

        public void setSignRemainingNum(int signRemainingNum) {
            this.signRemainingNum = signRemainingNum;
        }
    }

    /**
     * Two URL strings for the lottery entry; either may be null when unset.
     */
    public class LotteryTurntable {
        public String jumpUrl;
        public String picUrl;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    /**
     * One task row type shared by awards and dailyTasks; all five fields are strings and read as
     * null when unset.
     */
    public class AdTask {
        public String title;
        public String jumpUrl;
        public String subTitle;
        public String taskIcon;
        public String btnStr;

        public String getBtnStr() {
            return btnStr;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTaskIcon() {
            return taskIcon;
        }

        public String getTitle() {
            return title;
        }

        public void setBtnStr(String btnStr) {
            this.btnStr = btnStr;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public void setTaskIcon(String taskIcon) {
            this.taskIcon = taskIcon;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
