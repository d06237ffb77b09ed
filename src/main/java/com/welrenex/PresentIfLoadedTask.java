/*
 * Runnable that asks the ad engine instance for the banner's host to present the listener's ad if
 * one is loaded; the check happens when the task runs, not when it is built.
 */
package com.welrenex;

import com.welrenex.android.WelreNexBannerView;
import com.welrenex.engine.AdEngineImpl;

public class PresentIfLoadedTask implements Runnable {

	public final WelreNexBannerView view;
	public final AdViewCallbacks listener;


	public PresentIfLoadedTask(final WelreNexBannerView view, final AdViewCallbacks listener) {
		this.view = view;
		this.listener = listener;
	}

	@Override
	public void run() {
		AdEngineImpl.getInstance(WelreNexBannerView.getHost(view)).presentIfLoaded(listener);
	}

}
