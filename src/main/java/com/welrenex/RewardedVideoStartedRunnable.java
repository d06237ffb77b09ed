/*
 * Runnable that reports to the MoPub rewarded video manager that the owner's rewarded video
 * started, keyed by the imported adapter class and the video's pid.
 */
package com.welrenex;

import com.mopub.mobileads.IQzoneIMDRewardedVideo;
import com.mopub.mobileads.MoPubRewardedVideoManager;

public class RewardedVideoStartedRunnable implements Runnable {
    public final RewardedOwner owner;

    public RewardedVideoStartedRunnable(RewardedOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MoPubRewardedVideoManager.onRewardedVideoStarted(IQzoneIMDRewardedVideo.class, this.owner.rewardedVideo.pid);
    }
}
