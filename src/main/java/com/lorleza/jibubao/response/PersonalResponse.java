/*
 * The personal page response. Its data holds the balances (cashs as a double, goldCoins as an
 * int), the user's icon, name and open_id, an ad space with picture and jump URLs, and the
 * getCached flag. Every getter returns its field unchanged, so unset strings, data or adSpace read
 * as null.
 */
package com.lorleza.jibubao.response;

import com.lorleza.network.bean.ResponseBaseBean;

public class PersonalResponse extends ResponseBaseBean {
    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public class DataEntity {
        public AdSpace adSpace;
        public double cashs;
        public int goldCoins;
        public String userIcon;
        public String userName;
        public String open_id;
        /**
         * Whether the user has withdrawn before.
         */
        public boolean getCached;

        public AdSpace getAdSpace() {
            return adSpace;
        }

        public double getCashs() {
            return cashs;
        }

        public int getGoldCoins() {
            return goldCoins;
        }

        public String getUserIcon() {
            return userIcon;
        }

        public String getUserName() {
            return userName;
        }

        public String getOpen_id() {
            return open_id;
        }

        public boolean isGetCached() {
            return getCached;
        }
    }

    /**
     * Like DataEntity, this is declared as a non-static inner class of the response, so it cannot
     * be created without an enclosing response instance.
     */
    public class AdSpace {
        public String adPicUrl;
        public String jumpUrl;

        public String getAdPicUrl() {
            return adPicUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
