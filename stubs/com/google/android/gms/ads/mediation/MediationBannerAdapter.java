// Stand-in for the Google Mobile Ads SDK (AdMob), the host of the welrenex mediation adapter: the banner adapter type it calls.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.view.View;

public interface MediationBannerAdapter {
    void requestBannerAd(Context context, MediationBannerListener listener, String placementId);

    View getBannerView();
}
