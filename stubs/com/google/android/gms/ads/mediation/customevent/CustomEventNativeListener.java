// Stand-in for the Google Mobile Ads SDK (AdMob), the host of the welrenex mediation adapter: what a custom-event native ad tells it.
package com.google.android.gms.ads.mediation.customevent;

public interface CustomEventNativeListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdClicked();

    void onAdLeftApplication();

    void onAdClosed();
}
