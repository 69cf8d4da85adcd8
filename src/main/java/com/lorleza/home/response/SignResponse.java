/*
 * Response bean whose data payload reports a sign-in outcome: coins gained, total coins, a cash
 * amount left, a next-action code, a lottery URL and one AdBean. Every accessor only reads or
 * writes a public field of DataEntity, which is a non-static inner class that needs an enclosing
 * SignResponse instance.
 */
package com.lorleza.home.response;

import com.lorleza.base.bean.AdBean;
import com.lorleza.network.bean.ResponseBaseBean;

public class SignResponse extends ResponseBaseBean {
    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }


    public class DataEntity {
        /**
         * goldCoins and totalGoldCoins are separate ints; nothing here derives one from the other,
         * so both must be set.
         */
        public int goldCoins;
        /**
         * A double, unlike the int coin counts; it reads as 0.0 when unset.
         */
        public double leftCashOut;
        public int nextAction;
        public int totalGoldCoins;
        public String lotteryTurntableUrl;
        public AdBean keepMakeMoney;

        public int getGoldCoins() {
            return goldCoins;
        }

        public AdBean getKeepMakeMoney() {
            return keepMakeMoney;
        }

        public double getLeftCashOut() {
            return leftCashOut;
        }

        public String getLotteryTurntableUrl() {
            return lotteryTurntableUrl;
        }

        public int getNextAction() {
            return nextAction;
        }

        public int getTotalGoldCoins() {
            return totalGoldCoins;
        }

        public void setGoldCoins(int goldCoins) {
            this.goldCoins = goldCoins;
        }

        public void setKeepMakeMoney(AdBean keepMakeMoney) {
            this.keepMakeMoney = keepMakeMoney;
        }

        public void setLeftCashOut(double leftCashOut) {
            this.leftCashOut = leftCashOut;
        }

        public void setLotteryTurntableUrl(String lotteryTurntableUrl) {
            this.lotteryTurntableUrl = lotteryTurntableUrl;
        }

        public void setNextAction(int nextAction) {
            this.nextAction = nextAction;
        }

        public void setTotalGoldCoins(int totalGoldCoins) {
            this.totalGoldCoins = totalGoldCoins;
        }
    }
}
