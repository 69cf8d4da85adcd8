/*
 * An empty Serializable request type that declares no fields or methods.
 */
package com.lorleza.home.request;

import java.io.Serializable;

public class HomeRequest implements Serializable {
}
