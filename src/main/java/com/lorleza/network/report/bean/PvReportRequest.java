/*
 * Serializable request with one int pv_id, set by the constructor or setter, and a sign left null
 * until setSign.
 */
package com.lorleza.network.report.bean;

import java.io.Serializable;

public class PvReportRequest implements Serializable {

    public int pv_id;
    public String sign;

    public PvReportRequest(int pv_id) {
        this.pv_id = pv_id;
    }

    public int getPv_id() {
        return pv_id;
    }

    public String getSign() {
        return sign;
    }

    public void setPv_id(int pv_id) {
        this.pv_id = pv_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
