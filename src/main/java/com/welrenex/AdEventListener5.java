/*
 * Callback interface for an ad finishing its load and for an ad being clicked.
 */
package com.welrenex;

public interface AdEventListener5 {

	public void onAdLoaded();

	public void adClicked();

}
