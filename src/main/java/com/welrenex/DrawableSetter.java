/*
 * Runnable that sets the given drawable on the holder's close button when run, so the image change
 * can be queued as a task.
 */
package com.welrenex;

import android.graphics.drawable.Drawable;

public class DrawableSetter implements Runnable {

	public final CloseButtonLoader9 holder;
	public final Drawable drawable;

	public DrawableSetter(CloseButtonLoader9 holder, Drawable drawable) {
		this.holder=holder;
		this.drawable=drawable;
	}

	@Override
	public void run() {
		this.holder.closeButton.setImageDrawable(drawable);
	}
}
