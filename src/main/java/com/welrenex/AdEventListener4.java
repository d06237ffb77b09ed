package com.welrenex;

/**
 * The render engine an AdConfig build method returns. Reset and shown are passed on to it; its
 * attach call comes with the render engines' listener.
 */
public interface AdEventListener4 {

	void onReset();

	void onShown();
}
