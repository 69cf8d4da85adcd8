/*
 * Request body for the spin call, holding the page's num and rotorId; the timestamp is filled in
 * when the object is built, and sign stays null unless it is set.
 */
package com.lorleza.network.webview.turntable.bean;

import java.io.Serializable;

public class TurnTableRequest implements Serializable {
    public int num;
    public int rotorId;
    public String sign;
    /**
     * Whole seconds since the epoch as a string, by integer division: 12345678 ms gives "12345".
     */
    public String timestamp = System.currentTimeMillis() / 1000 + "";

    public TurnTableRequest(int num, int rotorId) {
        this.num = num;
        this.rotorId = rotorId;
    }

    public int getNum() {
        return num;
    }

    public int getRotorId() {
        return rotorId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRotorId(int rotorId) {
        this.rotorId = rotorId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
