/*
 * Request bean holding a bubble id, a sign string and its own creation time in whole seconds.
 */
package com.lorleza.home.request;

import java.io.Serializable;

public class BubbleClickRequest implements Serializable {
    /**
     * Fixed at construction with no setter; integer division drops the milliseconds, so 12999 ms
     * becomes "12".
     */
    public String timestamp = System.currentTimeMillis() / 1000 + "";

    public int bubbleId;

    public String sign;

    public int getBubbleId() {
        return bubbleId;
    }

    public String getSign() {
        return sign;
    }

    public void setBubbleId(int bubbleId) {
        this.bubbleId = bubbleId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
