/*
 * Serializable value object grouping an int ad platform, a code id, a user id and an int coin
 * amount. The constructor sets all four fields. Every field is public and also has a getter and a
 * setter, with getGetGoldCoin and setGetGoldCoin following bean naming for the getGoldCoin field.
 * Nothing is validated, so null strings and any int pass through unchanged.
 */
package com.lorleza.base.bean;

import java.io.Serializable;

public class AdBean implements Serializable {
    public int adPlatform;
    public String codeId;
    public String userId;
    public int getGoldCoin;

    public AdBean(int adPlatform, String codeId, String userId, int getGoldCoin) {
        this.adPlatform = adPlatform;
        this.codeId = codeId;
        this.userId = userId;
        this.getGoldCoin = getGoldCoin;
    }

    public int getAdPlatform() {
        return adPlatform;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getGetGoldCoin() {
        return getGoldCoin;
    }

    public String getUserId() {
        return userId;
    }

    public void setAdPlatform(int adPlatform) {
        this.adPlatform = adPlatform;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setGetGoldCoin(int getGoldCoin) {
        this.getGoldCoin = getGoldCoin;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Only three fields appear in the text, so getGoldCoin is not shown when the bean is
        // printed.
        return "AdBean{" +
                "adPlatform=" + adPlatform +
                ", codeId='" + codeId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
