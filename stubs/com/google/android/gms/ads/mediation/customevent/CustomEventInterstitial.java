// Stand-in for the Google Mobile Ads SDK (AdMob), the host of the welrenex mediation adapter: the custom-event interstitial type it calls.
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;

public interface CustomEventInterstitial {
    void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String placementId);

    void showInterstitial();
}
