/*
 * Fires adImpression on the events listener of the attacher's presenter, and does nothing when
 * that listener is null.
 */
package com.welrenex;

public class AdImpressionRunnable implements Runnable {
	public final AdViewAttacher owner;

	public AdImpressionRunnable(AdViewAttacher host) {
		this.owner = host;
	}

	@Override
	public void run() {
		if (OverlayAdPresenter.getEventsListener(owner.presenter) != null)
			OverlayAdPresenter.getEventsListener(owner.presenter).adImpression();
	}

}
