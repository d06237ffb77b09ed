package com.welrenex;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Native ad images through the shared bitmap cache (ThreadPools.getBitmapCache()): each URL is
 * downloaded once, then served from the cache.
 */
public final class ImageCacheUtil {
	public static final Logger logger = LoggerFactory.getLogger(ImageCacheUtil.class);

	/** Whether all the images asked for are in the cache. */
	public interface ImageCacheCallback {
		void onImagesCached();

		void onFailed();
	}

	private ImageCacheUtil() {
	}

	/**
	 * Sets the image on the main thread once it is loaded (ImageFetchCallback); a failed load leaves
	 * the view as it is.
	 */
	public static void loadImage(final ImageView view, String url, final ImageCacheCallback callback) {
		if (view == null || url == null) {
			return;
		}
		ImageTouchUtils.loadImage(url, view, new ImagesCachedCallback(callback));
	}

	/** Loads each non-empty URL into the cache; the callback hears once, when all are done. */
	public static void cacheImages(Context context, List<String> urls, ImageCacheCallback callback) {
		final List<String> toLoad = new ArrayList<String>();
		for (String url : urls) {
			if (url != null && url.trim().length() > 0) {
				toLoad.add(url);
			}
		}
		final Mapper<String, Boolean> done = new ImagesCachedCallback(callback);
		if (toLoad.isEmpty()) {
			done.apply(true);
			return;
		}
		final AtomicInteger left = new AtomicInteger(toLoad.size());
		final AtomicBoolean allLoaded = new AtomicBoolean(true);
		Mapper<Object, Result<Bitmap>> each = new Mapper<Object, Result<Bitmap>>() {
			@Override
			public Object apply(Result<Bitmap> result) {
				if (result == null || result.getValue() == null) {
					allLoaded.set(false);
				}
				if (left.decrementAndGet() == 0) {
					done.apply(allLoaded.get());
				}
				return null;
			}
		};
		for (String url : toLoad) {
			try {
				ThreadPools.getInstance().getBitmapCache().load(each, url);
			} catch (LoadException e) {
				logger.warnError("image " + url, e);
				each.apply(null);
			}
		}
	}
}
