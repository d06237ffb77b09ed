package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.net.URL;

public class ImageLoadTask implements Runnable {

	public final ImageAdHost owner;
	public final String imageUrl;
	public final View.OnClickListener clickListener;
	public final ImageViewHolder holder;

	public ImageLoadTask(ImageAdHost owner, String imageUrl, View.OnClickListener listener, ImageViewHolder holder){
		this.owner = owner;
		this.imageUrl = imageUrl;
		this.clickListener = listener;
		this.holder = holder;
	}
	
	@Override
	public void run() {
		
		Bitmap bit;
		try {
			bit = BitmapFactory.decodeStream(new URL(imageUrl)
					.openConnection().getInputStream());
			owner.parent.presenter.container.view.post(new CompanionImageRenderer(this,bit));

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

}
