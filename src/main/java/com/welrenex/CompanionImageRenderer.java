package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Shows a VAST video's companion image, downloaded by ImageLoadTask, in place of the video.
 */
public class CompanionImageRenderer implements Runnable {

	public final ImageLoadTask owner;
	public final Bitmap image;

	public CompanionImageRenderer(ImageLoadTask owner, Bitmap image) {
		this.owner = owner;
		this.image = image;
	}

	@Override
	public void run() {
		VideoStartRunnable videoStart = owner.owner.renderState.videoStart;
		ImageView imageView = new ImageView(VastAdController.getContext(videoStart.owner.owner));
		imageView.setImageBitmap(image);
		imageView.setBackgroundColor(Color.BLACK);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setOnClickListener(owner.clickListener);
		videoStart.owner.layout.removeAllViews();
		videoStart.container.addView(imageView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		videoStart.owner.layout.addView(videoStart.container, videoStart.layoutParams);
	}
}
