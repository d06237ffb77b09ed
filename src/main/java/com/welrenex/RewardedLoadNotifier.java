/*
 * When run, reports a successful rewarded-video load to MoPub's rewarded video manager for the
 * IQzoneIMDRewardedVideo class, using the holder's rewarded video pid.
 */
package com.welrenex;

import com.mopub.mobileads.IQzoneIMDRewardedVideo;
import com.mopub.mobileads.MoPubRewardedVideoManager;

public class RewardedLoadNotifier implements Runnable {
	public final RewardedOwner holder;
	public RewardedLoadNotifier(RewardedOwner rewardedOwner) {
		holder = rewardedOwner;
	}
	@Override
	public void run() {
		MoPubRewardedVideoManager.onRewardedVideoLoadSuccess(IQzoneIMDRewardedVideo.class, holder.rewardedVideo.pid);
	}
}
