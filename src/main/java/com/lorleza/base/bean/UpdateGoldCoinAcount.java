/*
 * Serializable holder for an int from, an int coin count in goldeCoins and a double cash amount.
 * The fields are public, so the setters are not the only way to change them, and no value is
 * checked for sign or range.
 */
package com.lorleza.base.bean;

import java.io.Serializable;

public class UpdateGoldCoinAcount implements Serializable {
    public int from;
    public int goldeCoins;
    public double cash;

    public UpdateGoldCoinAcount(int from, int goldeCoins,  double cash) {
        this.from = from;
        this.goldeCoins = goldeCoins;
        this.cash = cash;
    }

    public double getCash() {
        return cash;
    }

    public int getFrom() {
        return from;
    }

    public int getGoldeCoins() {
        return goldeCoins;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setGoldeCoins(int goldeCoins) {
        this.goldeCoins = goldeCoins;
    }
}
