/*
 * Enumerates event kinds, each mapped by value() to a fixed int code from one to four.
 */
package com.lorleza.base.umeng.bean;

public enum UmengEventType {
    CLICKEVENT(1),
    LONGCLICKEVENT(2),
    SHOWEVENT(3),
    DIALOGEVENT(4);
    public int _value;

    private UmengEventType(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }
}
