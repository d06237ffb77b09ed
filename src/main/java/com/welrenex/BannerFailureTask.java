/*
 * Runnable that, when run, tells a banner listener the banner failed, always with the adapter
 * configuration error code, so the failure can be sent from whatever thread or handler queues it.
 */
package com.welrenex;

import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.IQzoneIMDBanner;
import com.mopub.mobileads.MoPubErrorCode;

public class BannerFailureTask implements Runnable {
    public final IQzoneIMDBanner banner;
    public final CustomEventBanner.CustomEventBannerListener listener;

    public BannerFailureTask(IQzoneIMDBanner welreNexIMDBanner, CustomEventBanner.CustomEventBannerListener customEventBannerListener) {
        this.banner = welreNexIMDBanner;
        this.listener = customEventBannerListener;
    }

    @Override
    public void run() {
        listener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
    }
}
