/*
 * An exchange request holding an amount in cents, an openid and a real name. The fields are
 * public, and their setters only assign values without checking them.
 */
package com.lorleza.jibubao.request;

import java.io.Serializable;

public class WXExchangeRequest implements Serializable {
    /**
     * In cents.
     */
    public int amount;
    public String openid;
    public String real_name;

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }
}
