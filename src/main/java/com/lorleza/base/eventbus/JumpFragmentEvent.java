package com.lorleza.base.eventbus;

import java.io.Serializable;

/**
 * type can only be set through the constructor or the public field, since there is no setter.
 */
public class JumpFragmentEvent implements Serializable {
    public JumpFragmentEvent(int type) {
        this.type = type;
    }

    public int type;

    public int getType() {
        return type;
    }
}
