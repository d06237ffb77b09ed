/*
 * Subtype of BaseWelreNexException that only passes its message string up.
 */
package com.welrenex;

public class RequestException extends BaseWelreNexException {
	public RequestException(String type) {
		super(type);
	}

}
