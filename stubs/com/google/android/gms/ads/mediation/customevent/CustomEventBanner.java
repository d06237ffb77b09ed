// Stand-in for the Google Mobile Ads SDK (AdMob), the host of the welrenex mediation adapter: the custom-event banner type it calls.
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;

public interface CustomEventBanner {
    void requestBannerAd(Context context, CustomEventBannerListener listener, String placementId);
}
