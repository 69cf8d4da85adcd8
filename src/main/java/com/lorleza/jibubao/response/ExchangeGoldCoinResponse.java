/*
 * A response that adds to the base bean a data object with coin and cash values. getData returns
 * the field as is, so it is null unless something has set it.
 */
package com.lorleza.jibubao.response;

import com.lorleza.network.bean.ResponseBaseBean;

public class ExchangeGoldCoinResponse extends ResponseBaseBean {
    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public class DataEntity {
        public int goldCoins;
        public double cash;

        public int getGoldCoins() {
            return goldCoins;
        }

        public double getCash() {
            return cash;
        }
    }
}
