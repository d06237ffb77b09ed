/*
 * Runnable posted by CloseButtonLoader12 that puts the loaded drawable on its close button on the
 * handler's thread, not the loading thread.
 */
package com.welrenex;

import android.graphics.drawable.Drawable;

public class DrawableSetter3 implements Runnable {

	public final CloseButtonLoader12 owner;
	public final Drawable drawable;

	public DrawableSetter3(CloseButtonLoader12 host, Drawable drawable) {
		owner = host;
		this.drawable = drawable;
	}

	@Override
	public void run() {
		owner.closeButton.setImageDrawable(drawable);
	}

}
