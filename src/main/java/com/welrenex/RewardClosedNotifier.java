/*
 * Runnable that tells MoPubRewardedVideoManager a rewarded video closed, identifying it by the
 * imported adapter class and the owner's rewarded video pid.
 */
package com.welrenex;

import com.mopub.mobileads.IQzoneIMDRewardedVideo;
import com.mopub.mobileads.MoPubRewardedVideoManager;

public class RewardClosedNotifier implements Runnable {
	public final RewardedOwner rewardCo;

	public RewardClosedNotifier(RewardedOwner rewardCo) {
		this.rewardCo = rewardCo;
	}

	@Override
	public void run() {
		MoPubRewardedVideoManager.onRewardedVideoClosed(
				IQzoneIMDRewardedVideo.class, rewardCo.rewardedVideo.pid);
	}

}
