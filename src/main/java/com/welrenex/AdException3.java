/*
 * Checked exception built either from a message alone or from a message with a cause; like every
 * Exception it is serializable.
 */
package com.welrenex;

public class AdException3 extends Exception{

	
	
	
	public AdException3(String message, Throwable cause) {
		super(message,cause);
	}

	public AdException3(String string) {
		super(string);
	}

	public static final long serialVersionUID = 1070360963991023109L;

}
