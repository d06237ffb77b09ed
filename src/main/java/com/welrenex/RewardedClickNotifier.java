/*
 * Reports a rewarded video click to MoPubRewardedVideoManager for the IQzoneIMDRewardedVideo
 * class, using the pid of the owner's rewardedVideo as the id.
 */
package com.welrenex;

import com.mopub.mobileads.IQzoneIMDRewardedVideo;
import com.mopub.mobileads.MoPubRewardedVideoManager;

public class RewardedClickNotifier implements Runnable {

	public final RewardedOwner rewardedAd;
	
	public RewardedClickNotifier(RewardedOwner rewardedAd){
		this.rewardedAd = rewardedAd;
	}

	@Override
	public void run() {
		MoPubRewardedVideoManager.onRewardedVideoClicked(IQzoneIMDRewardedVideo.class,rewardedAd.rewardedVideo.pid);
	}

}
