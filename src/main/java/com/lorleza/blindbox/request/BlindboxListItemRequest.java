/*
 * Request body that names one blind box by boxId. It carries a sign string set by the caller and a
 * timestamp fixed when the object is built.
 */
package com.lorleza.blindbox.request;

import java.io.Serializable;

public class BlindboxListItemRequest implements Serializable {

    public int boxId;

    public String timestamp;

    public String sign;

    {
        // Whole seconds as text, so 1234567 ms gives "1234".
        timestamp = System.currentTimeMillis() / 1000 + "";
    }

    public int getBoxId() {
        return boxId;
    }

    public String getSign() {
        return sign;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
