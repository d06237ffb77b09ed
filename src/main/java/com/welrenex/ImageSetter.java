package com.welrenex;

import android.graphics.drawable.Drawable;

public class ImageSetter implements Runnable {
	
	public final Drawable drawable;
	
	public final CloseButtonLoadTask owner;
	
	public ImageSetter(CloseButtonLoadTask owner, Drawable drawable){
		
		this.owner = owner;
		
		this.drawable = drawable;
		
	}
	
	@Override
	public void run(){
		
		VideoPlayer.getCloseButton(owner.owner.owner).setImageDrawable(drawable);
		
	}

}
