package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.InputStream;
import java.net.URL;

/**
 * URL video's end card as an image: downloads it, then on the main thread puts it in place of the
 * video, a tap on it opening the click URL (VastClickListener3).
 */
public class ImageDownloadTask implements Runnable {

	public final CompanionImageTask4 owner;

	public ImageDownloadTask(CompanionImageTask4 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final RenderSetupTask setup = owner.owner.monitor.task.renderer;
		final AdLoaderActivity ad = setup.owner.owner;
		final Bitmap bitmap;
		try (InputStream in = new URL(setup.label).openStream()) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			AdLoaderActivity.getLog().warnError("end card image failed: " + setup.label, e);
			return;
		}
		setup.handler.post(() -> {
			ImageView image = new ImageView(AdLoaderActivity.getContext(ad));
			image.setImageBitmap(bitmap);
			image.setBackgroundColor(Color.BLACK);
			image.setAdjustViewBounds(true);
			image.setScaleType(ImageView.ScaleType.FIT_CENTER);
			image.setOnClickListener(new VastClickListener3(this));
			AdLoaderActivity.getLayout(ad).removeAllViews();
			setup.container.addView(image, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			AdLoaderActivity.getLayout(ad).addView(setup.container, setup.containerParams);
		});
	}
}
