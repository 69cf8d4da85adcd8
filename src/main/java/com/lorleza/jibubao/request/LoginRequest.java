/*
 * A Serializable login request type that declares no fields at all.
 */
package com.lorleza.jibubao.request;

import java.io.Serializable;

public class LoginRequest implements Serializable {
}
