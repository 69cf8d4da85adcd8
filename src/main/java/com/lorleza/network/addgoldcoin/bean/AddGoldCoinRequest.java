/*
 * Serializable holder for the values of a gold-coin request: every value sits in a public field
 * with a plain getter and setter, so callers can fill it either way. The only logic is the default
 * timestamp, which is fixed when the object is built; sign and codeId stay null until they are
 * set.
 */
package com.lorleza.network.addgoldcoin.bean;

import java.io.Serializable;

public class AddGoldCoinRequest implements Serializable {
    public int boxId;
    public int rotterId;
    public int bubbleId;
    /**
     * Unix time in whole seconds as a decimal string, taken at construction rather than at send
     * time; for example, 12345678 ms becomes 12345 through integer division, then "12345".
     * setTimestamp can replace it.
     */
    public String timestamp = ""+System.currentTimeMillis()/1000;
    /**
     * The capitalised field is the one that getRuleId and setRuleId read and write.
     */
    public int RuleId ;
    public int getGoldCoins;
    public int adPlatform;
    public String sign;
    public String codeId;

    public int getAdPlatform() {
        return adPlatform;
    }

    public int getBoxId() {
        return boxId;
    }

    public int getBubbleId() {
        return bubbleId;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getGetGoldCoins() {
        return getGoldCoins;
    }

    public int getRotterId() {
        return rotterId;
    }

    public int getRuleId() {
        return RuleId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAdPlatform(int adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public void setBubbleId(int bubbleId) {
        this.bubbleId = bubbleId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setGetGoldCoins(int getGoldCoins) {
        this.getGoldCoins = getGoldCoins;
    }

    public void setRotterId(int rotterId) {
        this.rotterId = rotterId;
    }

    public void setRuleId(int ruleId) {
        RuleId = ruleId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
