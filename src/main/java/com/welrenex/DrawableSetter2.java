/*
 * Runnable that sets the stored drawable as the image of the owning CloseButtonLoader11's close
 * button.
 */
package com.welrenex;

import android.graphics.drawable.Drawable;

public class DrawableSetter2 implements Runnable {
	public final CloseButtonLoader11 owner;
	public final Drawable drawable;
	
	@Override
	public void run() {
		this.owner.closeButton.setImageDrawable(this.drawable);
	}
	
	public DrawableSetter2(CloseButtonLoader11 owner, Drawable drawable) {
		this.owner = owner;
		this.drawable = drawable;
	}
}
