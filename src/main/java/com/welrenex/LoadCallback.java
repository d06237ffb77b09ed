/*
 * Callback that receives an ad event listener as a result and later a completion signal.
 */
package com.welrenex;

public interface LoadCallback {
	void onResult(AdEventListener result) throws HighlanderException;
	void onComplete();
}
