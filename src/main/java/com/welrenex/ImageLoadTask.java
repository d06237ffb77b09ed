/*
 * Runnable that downloads an image from a URL and decodes it into a Bitmap. It then posts a
 * CompanionImageRenderer holding this task and the bitmap to the layout reached through the
 * owner's render state. Any exception is printed, and then nothing is posted.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.InputStream;
import java.net.URL;

public class ImageLoadTask implements Runnable {

	public final CompanionAdRenderer owner;
	public final String imageUrl;
	public final View.OnClickListener clickListener;
	public final AdRequestItem holder;

	public ImageLoadTask(CompanionAdRenderer owner, String imageUrl, View.OnClickListener listener, AdRequestItem holder){
		this.owner = owner;
		this.imageUrl = imageUrl;
		this.clickListener = listener;
		this.holder = holder;
	}
	
	@Override
	public void run() {
		
		Bitmap bit;
		// try-with-resources closes the stream whether decoding succeeds or throws.
		try (InputStream in = new URL(imageUrl)
					.openConnection().getInputStream()) {
			bit = BitmapFactory.decodeStream(in);
			owner.renderState.videoStart.owner.layout.post(new CompanionImageRenderer(this,bit));

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
	}

}
