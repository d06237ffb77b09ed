/*
 * Runnable that sets the given drawable on the owner's close button; it changes a view, so it
 * belongs on the UI thread.
 */
package com.welrenex;

import android.graphics.drawable.Drawable;

public class SetDrawableTask4 implements Runnable {
	public final CloseButtonLoader6 owner;
	public final Drawable drawable;

	public SetDrawableTask4(CloseButtonLoader6 ownerOrg, Drawable drawableOrg) {
		owner = ownerOrg;
		drawable = drawableOrg;
	}

	@Override
	public void run() {
		owner.closeButton.setImageDrawable(drawable);
	}
}
