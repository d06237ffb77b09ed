// Stand-in for the Google Mobile Ads SDK (AdMob), the host of the welrenex mediation adapter: the rewarded-video adapter type it calls.
package com.google.android.gms.ads.reward.mediation;

import android.content.Context;

public interface MediationRewardedVideoAdAdapter {
    void loadAd(Context context, MediationRewardedVideoAdListener listener, String placementId);

    void showVideo();
}
