/*
 * Empty event carrying no data; only its class distinguishes it to subscribers.
 */
package com.lorleza.base.eventbus;

import java.io.Serializable;

public class GetLatLntEvent implements Serializable {
    public GetLatLntEvent() {
    }
}
