/*
 * Relays ad events from an interstitial to the listener registered with its manager, with one call
 * per event and the same arguments. Only a load failure does more: it detaches and cancels the
 * manager's current ad before passing the failure on.
 */
package com.welrenex;

import com.welrenex.android.AdEventsListener;
import com.welrenex.android.WelreNexInterstitialAd;
import com.welrenex.android.WelreNexInterstitialAdManager;

public class InterstitialAdEventsListener implements AdEventsListener {
    public final WelreNexInterstitialAdManager manager;

    public InterstitialAdEventsListener(WelreNexInterstitialAdManager welreNexInterstitialAdManager) {
        manager = welreNexInterstitialAdManager;
    }

    @Override
    public void adClicked() {
        WelreNexInterstitialAdManager.getListener(manager).adClicked();
    }

    @Override
    public void adDismissed() {
        WelreNexInterstitialAdManager.getListener(manager).adDismissed();
    }

    @Override
    public void adFailedToLoad() {
        // Locking the manager makes the read and the clear of its ad a single step for any other
        // code that synchronizes on the same manager.
        synchronized (manager) {
            final WelreNexInterstitialAd adRef = WelreNexInterstitialAdManager.getAd(manager);
            WelreNexInterstitialAdManager.setAd(manager, null);
            adRef.cancel();
        }
        // The listener is called after the lock is released, so its code does not run while the
        // manager's monitor is held.
        WelreNexInterstitialAdManager.getListener(manager).adFailedToLoad();
    }

    @Override
    public void adImpression() {
        WelreNexInterstitialAdManager.getListener(manager).adImpression();
    }

    @Override
    public void adLoaded() {
        WelreNexInterstitialAdManager.getListener(manager).adLoaded();
    }

    @Override
    public void videoCompleted(boolean b) {
        WelreNexInterstitialAdManager.getListener(manager).videoCompleted(b);
    }

    @Override
    public void videoStarted() {
        WelreNexInterstitialAdManager.getListener(manager).videoStarted();
    }
}
