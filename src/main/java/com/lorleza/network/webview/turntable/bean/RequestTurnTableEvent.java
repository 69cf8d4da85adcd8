/*
 * Event carrying one spin's num and rotorId, posted by the bridge on the main thread and received
 * by the activity's subscriber method; it is a plain mutable holder.
 */
package com.lorleza.network.webview.turntable.bean;

import java.io.Serializable;

/**
 * 转盘请求事件
 */

public class RequestTurnTableEvent implements Serializable{
    public int num;
    public int rotorId;

    public RequestTurnTableEvent(int num, int rotorId) {
        this.num = num;
        this.rotorId = rotorId;
    }

    public int getNum() {
        return num;
    }

    public int getRotorId() {
        return rotorId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRotorId(int rotorId) {
        this.rotorId = rotorId;
    }
}
