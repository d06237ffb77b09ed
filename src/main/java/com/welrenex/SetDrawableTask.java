/*
 * Runnable that sets the given drawable as the close button image of the video player reached
 * through the loader's owner chain.
 */
package com.welrenex;

import android.graphics.drawable.Drawable;

public class SetDrawableTask implements Runnable {
	
	public final CloseImageLoader holder;
	public final Drawable drawable;

	public SetDrawableTask(CloseImageLoader closeImageLoader, Drawable drawable) {
		
		this.holder = closeImageLoader;
		this.drawable = drawable;
		
	}
	
	@Override
	public void run() {
		
		VideoPlayer.getCloseButton(holder.owner.owner).setImageDrawable(drawable);
		
	}

}
