package com.welrenex;

import com.welrenex.imd.MraidInterface;

/**
 * Dismiss handling of an MRAID ad whose video plays over the creative: on dismiss the video stops
 * and the root layout is emptied; on stop the root and the video view fill their parents.
 */
public class MraidViewListener implements LifecycleListener {

	public final MraidSetupRunnable owner;

	public MraidViewListener(MraidSetupRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onStart() {
		MraidInterface.getVideoPlayer(owner.downloader.mraid).showControls();
		MraidInterface.getContainer(owner.downloader.mraid).removeAllViews();
	}

	@Override
	public void onStop() {
		WebAdView.fillParent(MraidInterface.getContainer(owner.downloader.mraid));
		WebAdView.fillParent(MraidInterface.getVideoView(owner.downloader.mraid));
	}
}
