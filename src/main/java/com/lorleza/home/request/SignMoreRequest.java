/*
 * Request bean carrying a sign string plus its creation time as whole epoch seconds.
 */
package com.lorleza.home.request;

import java.io.Serializable;

public class SignMoreRequest implements Serializable {

    /**
     * There is no setter, so a reused instance keeps its first timestamp.
     */
    public String timestamp = System.currentTimeMillis()/1000+"";

    public String sign;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
