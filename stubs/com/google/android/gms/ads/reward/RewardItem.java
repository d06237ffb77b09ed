// Stand-in for the Google Mobile Ads SDK (AdMob), the host of the welrenex mediation adapter: the reward a rewarded adapter hands it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
