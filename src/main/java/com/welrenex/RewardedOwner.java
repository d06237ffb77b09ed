package com.welrenex;

import android.os.Looper;

import com.mopub.mobileads.IQzoneIMDRewardedVideo;
import com.welrenex.android.AdEventsListener;

/**
 * Forwards the SDK's events of a MoPub rewarded video to MoPubRewardedVideoManager, each posted to the main looper.
 * videoCompleted(true) means skipped: MoPub then hears the video end without reward.
 */
public class RewardedOwner implements AdEventsListener {
	public final IQzoneIMDRewardedVideo rewardedVideo;

	public RewardedOwner(IQzoneIMDRewardedVideo rewardedVideo) {
		this.rewardedVideo = rewardedVideo;
	}

	@Override
	public void adLoaded() {
		new SafeHandler(Looper.getMainLooper()).post(new RewardedLoadNotifier(this));
	}

	@Override
	public void adFailedToLoad() {
		new SafeHandler(Looper.getMainLooper()).post(new RewardedLoadFailRunnable(rewardedVideo));
	}

	@Override
	public void adImpression() {
	}

	@Override
	public void videoStarted() {
		new SafeHandler(Looper.getMainLooper()).post(new RewardedVideoStartedRunnable(this));
	}

	@Override
	public void adClicked() {
		new SafeHandler(Looper.getMainLooper()).post(new RewardedClickNotifier(this));
	}

	@Override
	public void videoCompleted(boolean skipped) {
		new SafeHandler(Looper.getMainLooper()).post(new RewardNotifier(this, skipped));
	}

	@Override
	public void adDismissed() {
		new SafeHandler(Looper.getMainLooper()).post(new RewardClosedNotifier(this));
	}
}
