// Stand-in for the Kuaishou (kwad) ad SDK's entry point KsAdSDK: init (logged under the tag "Kuaishou") and the
// request manager. Its loads answer on the main thread with one new ad; tests set failLoads to make every
// Kuaishou load answer onError.
package com.kwad.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.protocol.model.AdScene;

import java.util.Collections;

public final class KsAdSDK {
    /** When set, every Kuaishou load answers onError(NO_AD, ...) instead of an ad. */
    public static boolean failLoads;
    static final int NO_AD = 40003;
    static final String NO_AD_MSG = "no ad (stand-in failLoads)";
    private static final IAdRequestManager MANAGER = new IAdRequestManager() {
        @Override
        public void loadFullScreenVideoAd(AdScene scene, FullScreenVideoAdListener listener) {
            onMain(() -> {
                if (failLoads) listener.onError(NO_AD, NO_AD_MSG);
                else listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd()));
            });
        }

        @Override
        public void loadRewardVideoAd(AdScene scene, RewardVideoAdListener listener) {
            onMain(() -> {
                if (failLoads) listener.onError(NO_AD, NO_AD_MSG);
                else listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
            });
        }
    };

    private KsAdSDK() {
    }

    private static void onMain(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    public static void init(Context context, SdkConfig config) {
        Log.i("Kuaishou", "init " + config.appId);
    }

    public static IAdRequestManager getAdManager() {
        return MANAGER;
    }
}
