/*
 * Runnable that, when run, reads the drawable from the DrawableHolder and sets it on the image
 * view of the loader's ad container.
 */
package com.welrenex;

public class ImageSetter3 implements Runnable {

	public final AdImageLoader holder;
	public final DrawableHolder drawableSource;

	public ImageSetter3(AdImageLoader holder, DrawableHolder drawableSource) {
		this.holder=holder;
		this.drawableSource=drawableSource;
	}
	
	@Override
	public void run() {
		AdContainer.getImageView(holder.container).setImageDrawable(drawableSource.getDrawable());
		
	}
}
