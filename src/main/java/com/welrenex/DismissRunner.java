/*
 * Runnable that reports a dismissal to the listener of the loaded ad's adapter, so the report can
 * be run on another thread.
 */
package com.welrenex;

public class DismissRunner implements Runnable {

    public final OverlayAdPresenter owner;
    public final BannerAdController loadedAd;

    public DismissRunner(OverlayAdPresenter owner, BannerAdController loadedAd) {
        this.owner = owner;
        this.loadedAd = loadedAd;
    }

    @Override
    public void run() {
        OverlayAdPresenter.getLogger().info("calling onDismissed");
        // Always reports INTERSTITIAL as the placement type.
        loadedAd.getAdapter().getListener().onDismissed(AdPlacementType.INTERSTITIAL);
    }

}
