/*
 * Serializable status code and error message; statusCode is a boxed Integer, so it stays null when
 * no value is set.
 */
package com.lorleza.network.bean;

import java.io.Serializable;

public class ResponseBaseBean implements Serializable {

    public Integer statusCode;
    public String errMsg;

}
