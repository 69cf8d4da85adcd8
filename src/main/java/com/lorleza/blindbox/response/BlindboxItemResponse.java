/*
 * Response holder whose data entry carries two coin counts and three ad beans, each read and
 * written through plain getters and setters.
 */
package com.lorleza.blindbox.response;

import com.lorleza.base.bean.AdBean;
import com.lorleza.network.bean.ResponseBaseBean;

public class BlindboxItemResponse extends ResponseBaseBean {

    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so every DataEntity instance is tied to an enclosing
     * BlindboxItemResponse.
     */
    public class DataEntity {

        public int goldCoins;

        public AdBean rewardAd;

        /**
         * A field named getGoldCoins, separate from goldCoins. Its getter is getGetGoldCoins,
         * while getGoldCoins() returns goldCoins.
         */
        public int getGoldCoins;

        public AdBean getMoreAd;

        public AdBean getMoreBottomAd;

        public int getGetGoldCoins() {
            return getGoldCoins;
        }

        public AdBean getGetMoreAd() {
            return getMoreAd;
        }

        public AdBean getGetMoreBottomAd() {
            return getMoreBottomAd;
        }

        public int getGoldCoins() {
            return goldCoins;
        }

        public AdBean getRewardAd() {
            return rewardAd;
        }

        public void setGetGoldCoins(int getGoldCoins) {
            this.getGoldCoins = getGoldCoins;
        }

        public void setGetMoreAd(AdBean getMoreAd) {
            this.getMoreAd = getMoreAd;
        }

        public void setGetMoreBottomAd(AdBean getMoreBottomAd) {
            this.getMoreBottomAd = getMoreBottomAd;
        }

        public void setGoldCoins(int goldCoins) {
            this.goldCoins = goldCoins;
        }

        public void setRewardAd(AdBean rewardAd) {
            this.rewardAd = rewardAd;
        }
    }
}
