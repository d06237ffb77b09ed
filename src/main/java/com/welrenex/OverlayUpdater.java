/*
 * Reapplies the overlay's window layout. It builds layout params for the overlay's orientation,
 * paints the content view black, updates the view's layout through the window manager, and then
 * calls onLayoutUpdated. A throwable from the painting or update steps is logged as a warning and
 * does not propagate.
 */
package com.welrenex;

import android.graphics.Color;
import android.view.WindowManager;

public class OverlayUpdater implements Runnable {

	public final Overlay overlay;

	public OverlayUpdater(Overlay overlay) {
		this.overlay=overlay;
	}
	
	@Override
	public void run() {
		WindowManager.LayoutParams params = Overlay.buildLayoutParams(overlay, Overlay.getOrientation(overlay));
		try {
			Overlay.getContentView(overlay).setBackgroundColor(Color.BLACK);
			
			Overlay.getLogger().info("update method "+params.screenOrientation);
			Overlay.getWindowManager(overlay).updateViewLayout(Overlay.getContentView(overlay), params);
			overlay.onLayoutUpdated();
		} catch (Throwable e) {
			Overlay.getLogger().warnError("<Overlay><31>, warning:", e);
		}
	}
}
