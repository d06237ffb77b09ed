package com.welrenex;

import android.os.Looper;

/**
 * The VAST ad's view callbacks: on dismiss the video is released, its cached file deleted and the
 * close trackers sent (SessionFinishTask, 500 ms later); on stop the root fills its parent.
 */
public class VastViewListener implements LifecycleListener {

	public final VastAdController vastAdController;
	public final AdEventListener listener;

	public VastViewListener(VastAdController vastAdController, AdEventListener listener) {
		this.vastAdController = vastAdController;
		this.listener = listener;
	}

	@Override
	public void onStart() {
		AdData video = (AdData) VastAdController.getRootLayout(vastAdController).findViewById(ResourceIds.adDataId);
		if (video != null) {
			video.release();
		}
		VideoCache.deleteRecursively(VastAdController.getCacheFile(vastAdController));
		new SafeHandler(Looper.getMainLooper()).postDelayed(new SessionFinishTask(this), 500L);
	}

	@Override
	public void onStop() {
		WebAdView.fillParent(VastAdController.getRootLayout(vastAdController));
	}
}
