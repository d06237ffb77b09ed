package com.welrenex;

/**
 * The SDK's server could not be reached or did not answer (no address, connection or read
 * failure), or refused the query (a 4xx status).
 */
public class ConfigFetchException extends Exception {

	public static final long serialVersionUID = 1L;

	public ConfigFetchException(String message, Throwable cause) {
		super(message, cause);
	}
}
