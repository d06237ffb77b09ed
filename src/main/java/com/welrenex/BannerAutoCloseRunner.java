/*
 * Waits out the banner's refresh interval on the running thread, then refreshes the banner if it
 * still asks for a refresh.
 */
package com.welrenex;

import com.welrenex.android.WelreNexBannerView;

public class BannerAutoCloseRunner implements Runnable {

    public final WelreNexBannerView banner;
    
    public BannerAutoCloseRunner(WelreNexBannerView banner) {
        this.banner = banner;
    }
   
    @Override
    public void run() {
        try {
            // The interval is in seconds and Thread.sleep takes milliseconds, so 30 becomes 30000.
            Thread.sleep(WelreNexBannerView.getRefreshIntervalSeconds(banner) * 1000);
        } catch (InterruptedException e) {
            // An interrupt cancels the pending refresh entirely.
            return;
        }
        if (WelreNexBannerView.shouldRefresh(banner)) {
            WelreNexBannerView.refresh(banner);
        }
    }

}
