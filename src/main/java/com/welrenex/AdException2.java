/*
 * Load failure that carries only a message, handed to LoadException.
 */
package com.welrenex;

public class AdException2 extends LoadException {
    public static final long serialVersionUID = -8113982778815640389L;

    public AdException2(String message) {
        super(message);
    }
}
