package com.lorleza.base.umeng.bean;

public class UmengBasic {
    public long eventTime;

    /** The event page. */
    public String eventPage;

    /** The event type. */
    public int eventType;

    /**
     * eventTime holds wall-clock milliseconds from when the object is built, not from when the
     * event is sent.
     */
    public UmengBasic() {
        this.eventTime = System.currentTimeMillis();
    }
}
