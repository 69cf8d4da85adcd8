/*
 * Serializable request holding an int open_id from its only constructor and a sign string that
 * remains null until setSign assigns it.
 */
package com.lorleza.network.report.bean;

import java.io.Serializable;

public class GetUserIdRequest implements Serializable {
    public int open_id;
    public String sign;

    public GetUserIdRequest(int open_id) {
        this.open_id = open_id;
    }

    public int getOpen_id() {
        return open_id;
    }
    public String getSign() {
        return sign;
    }

    public void setOpen_id(int open_id) {
        this.open_id = open_id;
    }
    public void setSign(String sign) {
        this.sign = sign;
    }
}
