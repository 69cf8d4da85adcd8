/*
 * Serializable request for the blind-box list; it carries no fields.
 */
package com.lorleza.blindbox.request;

import java.io.Serializable;

public class BlindboxListRequest implements Serializable {
}
