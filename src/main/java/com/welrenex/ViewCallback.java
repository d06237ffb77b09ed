/*
 * Callback pair signalling that a view was shown or hidden.
 */
package com.welrenex;

public interface ViewCallback {

	void onShown();

	void onHidden();

}
