/*
 * Response bean whose data payload groups two dialog descriptions with a dialog type and a sign
 * countdown. ProtocolDialogInfo holds agreement URLs, ads, an award amount and a next-action code.
 * SignDialogInfo holds sign-day counters and ads. All three nested types are non-static inner
 * classes, so each instance is tied to an enclosing HomeDialogInfoResponse. Every accessor only
 * reads or writes its public field, with no checks or copying. Nothing here links dialogType to
 * which info object is filled, and either one may be null, so callers should check before reading.
 */
package com.lorleza.home.response;

import com.lorleza.base.bean.AdBean;
import com.lorleza.network.bean.ResponseBaseBean;

public class HomeDialogInfoResponse extends ResponseBaseBean{
    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Holds the protocol dialog content; string and AdBean fields are null and numeric fields zero
     * unless set.
     */
    public class ProtocolDialogInfo {
        public String cashOutAgreementUrl;
        public String userAgreementUrl;
        public String privacyAgreementUrl;
        /**
         * This is separate from SignDialogInfo.bannerAd, so each dialog description carries its
         * own banner slot.
         */
        public AdBean bannerAd;
        public AdBean mkMoreMoneyBottomAd;
        public String lotteryTurntableUrl;
        public AdBean mkMoreMoneyAd;
        /**
         * Stored as a double, so fractional amounts such as 0.3 keep their decimals; it reads as
         * 0.0 when unset.
         */
        public double newPeopleAward;
        public AdBean rewardAd;
        /**
         * Integer code with no meaning assigned in this file; it reads as 0 when unset.
         */
        public int nextAction;

        public AdBean getBannerAd() {
            return bannerAd;
        }

        public String getCashOutAgreementUrl() {
            return cashOutAgreementUrl;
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

        public double getNewPeopleAward() {
            return newPeopleAward;
        }

        public int getNextAction() {
            return nextAction;
        }

        public String getPrivacyAgreementUrl() {
            return privacyAgreementUrl;
        }

        public AdBean getRewardAd() {
            return rewardAd;
        }

        public String getUserAgreementUrl() {
            return userAgreementUrl;
        }

        public void setBannerAd(AdBean bannerAd) {
            this.bannerAd = bannerAd;
        }

        public void setCashOutAgreementUrl(String cashOutAgreementUrl) {
            this.cashOutAgreementUrl = cashOutAgreementUrl;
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

        public void setNewPeopleAward(double newPeopleAward) {
            this.newPeopleAward = newPeopleAward;
        }

        public void setNextAction(int nextAction) {
            this.nextAction = nextAction;
        }

        public void setPrivacyAgreementUrl(String privacyAgreementUrl) {
            this.privacyAgreementUrl = privacyAgreementUrl;
        }

        public void setRewardAd(AdBean rewardAd) {
            this.rewardAd = rewardAd;
        }

        public void setUserAgreementUrl(String userAgreementUrl) {
            this.userAgreementUrl = userAgreementUrl;
        }
    }

    /**
     * Holds the sign dialog counters and one ad; the three counters are plain ints with no range
     * checks, so zero or negative values pass through as set.
     */
    public class SignDialogInfo {
        public int leftSignTime;
        public AdBean bannerAd;
        public int keepSignDay;
        public int leftSignDay;
        public AdBean topLevelSignAd;

        public AdBean getBannerAd() {
            return bannerAd;
        }

        public int getKeepSignDay() {
            return keepSignDay;
        }

        public int getLeftSignDay() {
            return leftSignDay;
        }

        public int getLeftSignTime() {
            return leftSignTime;
        }

        public AdBean getTopLevelSignAd() {
            return topLevelSignAd;
        }

        public void setBannerAd(AdBean bannerAd) {
            this.bannerAd = bannerAd;
        }

        public void setKeepSignDay(int keepSignDay) {
            this.keepSignDay = keepSignDay;
        }

        public void setLeftSignDay(int leftSignDay) {
            this.leftSignDay = leftSignDay;
        }

        public void setLeftSignTime(int leftSignTime) {
            this.leftSignTime = leftSignTime;
        }

        public void setTopLevelSignAd(AdBean topLevelSignAd) {
            this.topLevelSignAd = topLevelSignAd;
        }
    }

    /**
     * Top-level payload returned by getData; it is the only path from the response to the two
     * dialog info objects.
     */
    public class DataEntity {
        public ProtocolDialogInfo protocolDialogInfo;

        public SignDialogInfo signDialogInfo;

        /**
         * Kept apart from SignDialogInfo.leftSignTime; no code here keeps the two values in step,
         * so they may differ.
         */
        public int signCountDownTime;

        /**
         * Plain int with no constants or checks here; it reads as 0 when not set.
         */
        public int dialogType;

        public int getDialogType() {
            return dialogType;
        }

        public ProtocolDialogInfo getProtocolDialogInfo() {
            return protocolDialogInfo;
        }

        public int getSignCountDownTime() {
            return signCountDownTime;
        }

        public SignDialogInfo getSignDialogInfo() {
            return signDialogInfo;
        }

        public void setDialogType(int dialogType) {
            this.dialogType = dialogType;
        }

        public void setProtocolDialogInfo(ProtocolDialogInfo protocolDialogInfo) {
            this.protocolDialogInfo = protocolDialogInfo;
        }

        public void setSignCountDownTime(int signCountDownTime) {
            this.signCountDownTime = signCountDownTime;
        }

        public void setSignDialogInfo(SignDialogInfo signDialogInfo) {
            this.signDialogInfo = signDialogInfo;
        }
    }

}
