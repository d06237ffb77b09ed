// Stand-in for the Google Mobile Ads SDK (AdMob), the host of the welrenex mediation adapter: what a custom-event interstitial tells it.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventInterstitialListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();
}
