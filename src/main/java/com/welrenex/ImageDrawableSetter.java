package com.welrenex;

import android.graphics.drawable.Drawable;

public class ImageDrawableSetter implements Runnable {
	
	/**
	 * Runnable that sets the drawable on its owner's close button.
	 */
	public final CloseButtonLoader13 imageView;
	public final Drawable drawable;
		
	public ImageDrawableSetter(CloseButtonLoader13 imcl, Drawable drawable) {
		imageView=imcl;
		this.drawable=drawable;
	}

	@Override
	public void run() {
		imageView.owner.closeButton.setImageDrawable(drawable);
	}

}
