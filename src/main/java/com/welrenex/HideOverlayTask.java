package com.welrenex;

/**
 * Hides the presenter's overlay, if it still has one.
 */
public class HideOverlayTask implements Runnable {

	public final OverlayAdPresenter presenter;

	public HideOverlayTask(OverlayAdPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		Overlay overlay = OverlayAdPresenter.getOverlayView(presenter);
		if (overlay != null) {
			overlay.hide();
		}
	}
}
