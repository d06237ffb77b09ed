// Stand-in for the Pangolin ad SDK's TTBannerAd: the adapters use only its interaction listener type.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTBannerAd {
    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }
}
