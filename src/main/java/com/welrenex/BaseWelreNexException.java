/*
 * Checked base exception that carries a single message string; the fixed serialVersionUID keeps
 * serialized forms compatible.
 */
package com.welrenex;

public class BaseWelreNexException extends Exception {
	public static final long serialVersionUID = 8197261382035106729L;

	public BaseWelreNexException(String type) {
		super(type);
	}
	
}
