/*
 * Exposes an integer width and height.
 */
package com.welrenex;

public interface Sized {

	int getWidth();

	int getHeight();

}
