/*
 * A request carrying a gold-coin exchange: a coin count, a cash amount and a remaining coin count.
 * The fields are public, so using the setters is optional.
 */
package com.lorleza.jibubao.request;

import java.io.Serializable;

public class ExchangeGoldCoinRequest implements Serializable {
    public int goldCoins;
    public double cash;
    public int leftGoldCoin;

    public void setGoldCoins(int goldCoins) {
        this.goldCoins = goldCoins;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public void setLeftGoldCoin(int leftGoldCoin) {
        this.leftGoldCoin = leftGoldCoin;
    }
}
