/*
 * Response to the spin request. The activity reads data, null-checks it, and takes the coin counts
 * and three ad slots from it to decide which reward dialog to open. A null data field means no
 * dialog.
 */
package com.lorleza.network.webview.turntable.bean;

import com.lorleza.base.bean.AdBean;
import com.lorleza.network.bean.ResponseBaseBean;

public class TurnTableResponse extends ResponseBaseBean{

    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Being a non-static inner class, each instance holds a reference to its enclosing response
     * and can only be created through an outer instance.
     */
    public class DataEntity {
        /**
         * Coins for this spin; shown in either dialog and later sent in the add-gold-coin request.
         */
        public int getGoldCoins;
        /**
         * Passed to the make-more-money dialog as its total coins.
         */
        public int goldCoinsgoldCoins;

        /**
         * Chosen first when it has a non-empty code id; the two make-more-money ads are used only
         * when this one is not.
         */
        public AdBean redBagAd;
        public AdBean mkMoreMoneyAd;
        public AdBean mkMoreMoneyBottomAd;

        public int getGetGoldCoins() {
            return getGoldCoins;
        }

        public int getGoldCoinsgoldCoins() {
            return goldCoinsgoldCoins;
        }

        public AdBean getMkMoreMoneyAd() {
            return mkMoreMoneyAd;
        }

        public AdBean getMkMoreMoneyBottomAd() {
            return mkMoreMoneyBottomAd;
        }

        public AdBean getRedBagAd() {
            return redBagAd;
        }

        public void setGetGoldCoins(int getGoldCoins) {
            this.getGoldCoins = getGoldCoins;
        }

        public void setGoldCoinsgoldCoins(int goldCoinsgoldCoins) {
            this.goldCoinsgoldCoins = goldCoinsgoldCoins;
        }

        public void setMkMoreMoneyAd(AdBean mkMoreMoneyAd) {
            this.mkMoreMoneyAd = mkMoreMoneyAd;
        }

        public void setMkMoreMoneyBottomAd(AdBean mkMoreMoneyBottomAd) {
            this.mkMoreMoneyBottomAd = mkMoreMoneyBottomAd;
        }

        public void setRedBagAd(AdBean redBagAd) {
            this.redBagAd = redBagAd;
        }
    }
}
