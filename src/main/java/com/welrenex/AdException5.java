/*
 * Checked exception that carries only a message and has a fixed serialVersionUID for
 * serialization.
 */
package com.welrenex;

public class AdException5 extends Exception {

	public AdException5(String string) {
		super(string);
	}

	public static final long serialVersionUID = -3900204194491633131L;

}
