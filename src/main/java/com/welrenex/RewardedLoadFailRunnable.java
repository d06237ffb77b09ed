/*
 * Reports a rewarded video load failure to MoPubRewardedVideoManager, passing this adapter class,
 * its simple name and ADAPTER_CONFIGURATION_ERROR.
 */
package com.welrenex;

import com.mopub.mobileads.IQzoneIMDRewardedVideo;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoManager;

public class RewardedLoadFailRunnable implements Runnable {
    public final IQzoneIMDRewardedVideo video;

    public RewardedLoadFailRunnable(IQzoneIMDRewardedVideo video) {
        this.video = video;
    }

    @Override
    public void run() {
        MoPubRewardedVideoManager.onRewardedVideoLoadFailure(IQzoneIMDRewardedVideo.class, IQzoneIMDRewardedVideo.class.getSimpleName(), MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
    }
}
