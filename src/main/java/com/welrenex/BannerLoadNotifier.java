/*
 * Runs as a Runnable that wraps the task's loaded ad in a WaitToShowViewHolder built on the task's
 * context. It then passes that holder to the task's banner listener.
 */
package com.welrenex;

import com.welrenex.android.WaitToShowViewHolder;
import com.mopub.mobileads.IQzoneIMDBanner;

public class BannerLoadNotifier implements Runnable {

    public final AdTask source;

    @Override
    public void run() {
        WaitToShowViewHolder hold = new WaitToShowViewHolder(source.context);
        hold.setShowable(IQzoneIMDBanner.a(source.loadedAd));
        source.bannerListener.onBannerLoaded(hold);
    }

    public BannerLoadNotifier(AdTask source) {
        super();
        this.source = source;
    }

}
