/*
 * Runnable that reports rewarded video completion to MoPubRewardedVideoManager for the owner's
 * rewarded video pid, using the imported adapter class.
 */
package com.welrenex;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.IQzoneIMDRewardedVideo;
import com.mopub.mobileads.MoPubRewardedVideoManager;

public class RewardNotifier implements Runnable {

	public final RewardedOwner completionSource;
	public final boolean failed;

	public RewardNotifier(RewardedOwner completionSource, boolean failed) {
		this.completionSource = completionSource;
		this.failed = failed;
	}

	@Override
	public void run() {
		// When failed is false, a success reward with the fixed label and amount 1 is sent; when
		// it is true, MoPubReward.failure() goes to the same class and pid.
		if (!failed) {
			MoPubRewardedVideoManager.onRewardedVideoCompleted(
					IQzoneIMDRewardedVideo.class,
					completionSource.rewardedVideo.pid,
					MoPubReward.success("WelreNexIMDRewardedVideoCompleted", 1));

		} else {
			MoPubRewardedVideoManager
					.onRewardedVideoCompleted(IQzoneIMDRewardedVideo.class,
							completionSource.rewardedVideo.pid, MoPubReward.failure());
		}

	}
}
