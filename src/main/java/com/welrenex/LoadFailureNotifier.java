/*
 * Runnable that forwards a failed-to-load event to the overlay presenter's events listener,
 * skipping it if no listener is set when it runs.
 */
package com.welrenex;

public class LoadFailureNotifier implements Runnable {
	public final OverlayAdPresenter owner;

	public LoadFailureNotifier(OverlayAdPresenter overlayAdPresenter) {
		this.owner=overlayAdPresenter;
	}

	@Override
	public void run() {
		if (OverlayAdPresenter.getEventsListener(owner) != null) {
			OverlayAdPresenter.getEventsListener(owner).adFailedToLoad();
		}
	}
}
