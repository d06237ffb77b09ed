package com.welrenex;

/**
 * Checked failure of a store, cache or loader lookup.
 */
public class LoadException extends Exception {

	public static final long serialVersionUID = 1L;

	public LoadException(String message) {
		super(message);
	}

	public LoadException(String message, Throwable cause) {
		super(message, cause);
	}
}
