package com.welrenex;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

/**
 * The answer to one ImageTouchUtils.loadImage: a loaded bitmap is set on the main thread, unless a
 * later load has tagged the view since; the listener hears whether a bitmap came.
 */
public class ImageFetchCallback implements Mapper<Object, Result<Bitmap>> {

	public final Mapper<String, Boolean> listener;
	public final ImageView imageView;
	public final String tag;

	public ImageFetchCallback(Mapper<String, Boolean> listener, ImageView imageView, String tag) {
		this.listener = listener;
		this.imageView = imageView;
		this.tag = tag;
	}

	@Override
	public Object apply(Result<Bitmap> result) {
		final Bitmap bitmap = result == null ? null : result.getValue();
		if (bitmap != null) {
			new SafeHandler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (tag.equals(imageView.getTag())) {
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		}
		listener.apply(bitmap != null);
		return null;
	}
}
