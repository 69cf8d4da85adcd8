/*
 * Serializable request carrying an int type_id from its single constructor, plus a sign field that
 * stays null until setSign is called.
 */
package com.lorleza.network.report.bean;

import java.io.Serializable;

public class InterfaceWarningReportRequest implements Serializable {

    public String sign;
    public int type_id;

    public InterfaceWarningReportRequest(int type_id) {
        this.type_id = type_id;
    }

    public String getSign() {
        return sign;
    }

    public int getType_id() {
        return type_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }
}
