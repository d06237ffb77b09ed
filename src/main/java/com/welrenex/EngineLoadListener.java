package com.welrenex;

import com.welrenex.engine.AdEngineImpl;

/**
 * Reports a load's events for its placement to the placement's controller: the loaded ad, a click
 * on it, and a new config when the one held gives no ad.
 */
public class EngineLoadListener implements AdEventListener3 {

	public final AdEngineImpl engine;
	public final AdController controller;
	public final AdViewCallbacks request;

	public EngineLoadListener(AdEngineImpl engine, AdController controller, AdViewCallbacks request) {
		this.engine = engine;
		this.controller = controller;
		this.request = request;
	}

	@Override
	public void onAdError(TrackerEntry event) {
		controller.startAd(event.getAdEvent(), event.getEventId(), request.getAdSession(), event.getErrorMessage(), event.getErrorCode());
	}

	@Override
	public void record(TrackerEntry event) {
		controller.loadPage(event.getAdEvent(), event.getEventId(), event.getErrorMessage(), event.getErrorCode());
	}

	@Override
	public void onAdClosed() {
		controller.dismiss();
	}

	@Override
	public void clear() {
		controller.dismiss();
	}
}
