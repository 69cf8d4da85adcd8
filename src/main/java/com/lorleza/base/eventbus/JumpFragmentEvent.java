/*
 * Event holding an int type that is set by the constructor and read by getType; there is no
 * setter.
 */
package com.lorleza.base.eventbus;

import java.io.Serializable;

public class JumpFragmentEvent implements Serializable {
    public JumpFragmentEvent(int type) {
        this.type = type;
    }

    public int type;

    public int getType() {
        return type;
    }
}
