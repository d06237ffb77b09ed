// Stand-in for the Google Mobile Ads SDK (AdMob), the host of the welrenex mediation adapter: the interstitial adapter type it calls.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationInterstitialAdapter {
    void requestInterstitialAd(Context context, MediationInterstitialListener listener, String placementId);

    void showInterstitial();
}
