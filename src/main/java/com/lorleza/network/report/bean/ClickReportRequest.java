/*
 * Serializable request carrying one click id, given to the only constructor and changeable by
 * setter, plus a sign that stays null until setSign is called.
 */
package com.lorleza.network.report.bean;

import java.io.Serializable;

public class ClickReportRequest  implements Serializable {

    public int click_id;
    public String sign;

    public ClickReportRequest(int click_id) {
        this.click_id = click_id;
    }

    public int getClick_id() {
        return click_id;
    }

    public String getSign() {
        return sign;
    }

    public void setClick_id(int click_id) {
        this.click_id = click_id;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
