/*
 * Exception with only a message, built on AdException5.
 */
package com.welrenex;

public class ConfigurationException extends AdException5 {
	
	public static final long serialVersionUID = -1981859349177343776L;

	public ConfigurationException(final String message) {
		super(message);
	}
}
