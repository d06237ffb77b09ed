/*
 * Runnable that sets the given drawable on the close button of the host reached through the
 * loader; because it changes a view, it belongs on the UI thread.
 */
package com.welrenex;

import android.graphics.drawable.Drawable;

public class DrawableSetTask implements Runnable {
	public final CloseButtonLoader14 holder;
	public final Drawable drawable;
	
	public DrawableSetTask(final CloseButtonLoader14 closeButtonLoader,final Drawable drawable) {
		this.holder = closeButtonLoader;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		holder.host.closeButton.setImageDrawable(drawable);
	}

}
