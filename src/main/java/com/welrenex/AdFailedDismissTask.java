/*
 * Runnable that reports a load failure and then a dismissal to the events listener of an
 * OverlayAdPresenter, and does nothing when no listener is set.
 */
package com.welrenex;

public class AdFailedDismissTask implements Runnable {
	public final OverlayAdPresenter host;

	public AdFailedDismissTask(final OverlayAdPresenter overlayAdPresenter) {
		this.host = overlayAdPresenter;
	}

	@Override
	public void run() {
		if (OverlayAdPresenter.getEventsListener(host) != null) {
			OverlayAdPresenter.getEventsListener(host).adFailedToLoad();
			OverlayAdPresenter.getEventsListener(host).adDismissed();
		}
	}
}
