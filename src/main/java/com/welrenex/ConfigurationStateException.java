/*
 * Exception with only a message; it shares its serialVersionUID value with ConfigurationException.
 */
package com.welrenex;

public class ConfigurationStateException extends AdException5
{
	
	public static final long serialVersionUID = -1981859349177343776L;

	public ConfigurationStateException(final String message)
    {
        super(message);
    }
}
