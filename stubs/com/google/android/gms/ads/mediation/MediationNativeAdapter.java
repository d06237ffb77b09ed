// Stand-in for the Google Mobile Ads SDK (AdMob), the host of the welrenex mediation adapter: the native adapter type it calls.
package com.google.android.gms.ads.mediation;

import android.content.Context;

public interface MediationNativeAdapter {
    void requestNativeAd(Context context, MediationNativeListener listener, String placementId);
}
