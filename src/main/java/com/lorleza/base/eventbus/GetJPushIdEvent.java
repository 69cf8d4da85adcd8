/*
 * Empty event posted after a JPush registration id arrives; it holds no id itself.
 */
package com.lorleza.base.eventbus;

import java.io.Serializable;

public class GetJPushIdEvent implements Serializable {
    public GetJPushIdEvent() {

    }
}
