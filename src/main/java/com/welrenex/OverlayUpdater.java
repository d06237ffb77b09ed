package com.welrenex;

import android.graphics.Color;
import android.view.WindowManager;

public class OverlayUpdater implements Runnable {

	public final OverlayWindow overlay;

	public OverlayUpdater(OverlayWindow overlay) {
		this.overlay=overlay;
	}
	
	@Override
	public void run() {
		// Params are built outside the try block, so a failure here reaches the caller. Failures
		// in the view update below are only logged.
		WindowManager.LayoutParams params = OverlayWindow.buildLayoutParams(overlay, OverlayWindow.getOrientation(overlay));
		try {
			OverlayWindow.getContentView(overlay).setBackgroundColor(Color.BLACK);
			
			OverlayWindow.getLogger().info("update method "+params.screenOrientation);
			OverlayWindow.getWindowManager(overlay).updateViewLayout(OverlayWindow.getContentView(overlay), params);
			overlay.onLayoutUpdated();
		} catch (Throwable e) {
			OverlayWindow.getLogger().warnError("<Overlay><31>, warning:", e);
		}
	}
}
