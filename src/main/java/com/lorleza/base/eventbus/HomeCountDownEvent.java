/*
 * Event carrying a single int, countDownFrom, which is set by the constructor or the setter and
 * read back unchanged. No range is enforced.
 */
package com.lorleza.base.eventbus;

import java.io.Serializable;

public class HomeCountDownEvent implements Serializable {
    public int countDownFrom;

    public int getCountDownFrom() {
        return countDownFrom;
    }

    public void setCountDownFrom(int countDownFrom) {
        this.countDownFrom = countDownFrom;
    }

    public HomeCountDownEvent(int countDownFrom) {
        this.countDownFrom = countDownFrom;
    }
}
