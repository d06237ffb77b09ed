// Stand-in for the Google Mobile Ads SDK (AdMob), the host of the welrenex mediation adapter: the custom-event native type it calls.
package com.google.android.gms.ads.mediation.customevent;

import android.content.Context;

public interface CustomEventNative {
    void requestNativeAd(Context context, CustomEventNativeListener listener, String placementId);
}
