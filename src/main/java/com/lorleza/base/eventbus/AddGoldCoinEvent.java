/*
 * Event pairing an int gold-coin count with a double cash amount. Both fields are public and have
 * setters, and neither value is checked for sign or range.
 */
package com.lorleza.base.eventbus;

import java.io.Serializable;

public class AddGoldCoinEvent implements Serializable {
    public int goldCoins;
    public double cash;
    public AddGoldCoinEvent(int goldCoins, double cash) {
        this.goldCoins = goldCoins;
        this.cash = cash;
    }

    public int getGoldCoins() {
        return goldCoins;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public void setGoldCoins(int goldCoins) {
        this.goldCoins = goldCoins;
    }
}
