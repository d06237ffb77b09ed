/*
 * A marker listener interface that adds nothing to BaseListener.
 */
package com.welrenex;

public interface AdListener extends BaseListener {
	
}
