/*
 * Touch-to-bitmap helpers for an ImageView, plus an image loader. getImageRect gives where the
 * drawable is drawn on screen. toBitmapPoint scales a touch into bitmap pixels using that
 * rectangle. clampPoint keeps the result within the bitmap. loadImage tags the view and hands the
 * fetch to the shared bitmap cache.
 */
package com.welrenex;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ImageTouchUtils {

	public static final Logger LOG = LoggerFactory.getLogger(ImageTouchUtils.class);

	public static PointF toBitmapPoint(ImageView imageView, MotionEvent event, Bitmap bitmap) {
		float imageX = event.getX();
		float imageY = event.getY();

		RectF imageRect = getImageRect(imageView);
		float imageRectWidth = imageRect.right - imageRect.left;
		float imageHeight = imageRect.bottom - imageRect.top;

		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		// The scale is bitmap pixels per on-screen pixel. For example, a 200 px wide bitmap drawn
		// 100 px wide from left 50, touched at x=80, gives relative 30 times 2, so bitmap x is 60.
		float imageTouchScalarWidth = bitmapWidth / imageRectWidth;
		float relativeX = imageX - imageRect.left;
		float bitmapX = relativeX * imageTouchScalarWidth;

		float imageTouchScalarHeight = bitmapHeight / imageHeight;
		float relativeY = imageY - imageRect.top;
		float bitmapY = relativeY * imageTouchScalarHeight;

		// A touch outside the drawn image maps outside the bitmap, so it is pulled back to the
		// nearest edge.
		return clampPoint(bitmapX, bitmapY, bitmapWidth, bitmapHeight);
	}

	public static RectF getImageRect(ImageView imageView) {
		RectF drawableRect = new RectF();
		Drawable drawable = imageView.getDrawable();
		// With no drawable the rectangle stays all zeros.
		if (drawable != null) {
			RectF srcDrawableRect = new RectF(drawable.getBounds());
			Matrix imageMatrix = imageView.getImageMatrix();
			// The drawable's bounds are mapped through the view's image matrix, so scaling and
			// translation from the view's scale type are included.
			imageMatrix.mapRect(drawableRect, srcDrawableRect);
		}
		return drawableRect;
	}

	public static PointF clampPoint(float bitmapX, float bitmapY, int bitmapWidth, int bitmapHeight) {
		// Each axis is clamped to 0..size inclusive, so a point can equal the width or height
		// itself. For example, x=250 on a 200 px bitmap becomes 200.
		float clampedX = Math.max(0, bitmapX);
		if (clampedX > bitmapWidth) {
			clampedX = bitmapWidth;
		}

		float clampedY = Math.max(0, bitmapY);
		if (clampedY > bitmapHeight) {
			clampedY = bitmapHeight;
		}

		return new PointF(clampedX, clampedY);
	}

	public static void loadImage(String imageURL, final ImageView imageView, final Mapper<String, Boolean> listener) {
		// The current time becomes a tag that is set on the view and also passed to the callback,
		// so each load call marks the view with its own value.
		String oldtag = String.valueOf(System.currentTimeMillis());

		imageView.setTag(oldtag);

		try {
			ThreadPools.getInstance().getBitmapCache().load(new ImageFetchCallback(listener, imageView, oldtag), imageURL);
		} catch (LoadException e) {
			LOG.error("Failed to fetch image " + imageURL);
			// If the cache refuses the load, the listener is told false right away rather than
			// through the callback.
			listener.apply(false);
		}
	}
}
