/*
 * Response bean that extends ResponseBaseBean with one data payload holding a countdown, a coin
 * total, a lottery URL, a next-action code and three AdBean slots. Fields are public, and every
 * getter and setter only reads or writes one of them, so direct field access and accessor calls
 * touch the same state. Primitive fields read as zero and object fields as null when they are not
 * set.
 */
package com.lorleza.home.response;

import com.lorleza.base.bean.AdBean;
import com.lorleza.network.bean.ResponseBaseBean;

public class BubbleClickResponse extends ResponseBaseBean {
    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * DataEntity is a non-static inner class, so code outside this class must create it from an
     * enclosing instance, as in response.new DataEntity().
     */
    public class DataEntity {
        public long countDown;
        public int totalGoldCoins;
        public AdBean mkMoreMoneyAd;
        public AdBean mkMoreMoneyBottomAd;
        public String lotteryTurntableUrl;
        public int nextAction;
        public AdBean rewardAd;

        public long getCountDown() {
            return countDown;
        }

        public String getLotteryTurntableUrl() {
            return lotteryTurntableUrl;
        }

        public AdBean getMkMoreMoneyAd() {
            return mkMoreMoneyAd;
        }

        public AdBean getMkMoreMoneyBottomAd() {
            return mkMoreMoneyBottomAd;
        }

        public int getNextAction() {
            return nextAction;
        }

        public AdBean getRewardAd() {
            return rewardAd;
        }

        public int getTotalGoldCoins() {
            return totalGoldCoins;
        }

        public void setCountDown(long countDown) {
            this.countDown = countDown;
        }

        public void setLotteryTurntableUrl(String lotteryTurntableUrl) {
            this.lotteryTurntableUrl = lotteryTurntableUrl;
        }

        public void setMkMoreMoneyAd(AdBean mkMoreMoneyAd) {
            this.mkMoreMoneyAd = mkMoreMoneyAd;
        }

        public void setMkMoreMoneyBottomAd(AdBean mkMoreMoneyBottomAd) {
            this.mkMoreMoneyBottomAd = mkMoreMoneyBottomAd;
        }

        public void setNextAction(int nextAction) {
            this.nextAction = nextAction;
        }

        public void setRewardAd(AdBean rewardAd) {
            this.rewardAd = rewardAd;
        }

        public void setTotalGoldCoins(int totalGoldCoins) {
            this.totalGoldCoins = totalGoldCoins;
        }
    }
}
