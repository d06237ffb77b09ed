// Stand-in for the Pangolin (bytedance openadsdk) ad SDK's entry point TTAdSdk: init, and the manager that makes
// the ad loaders. Loads answer on the main thread; tests set failLoads to make every Pangolin load fail (onError).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public final class TTAdSdk {
    /** When set, every Pangolin load answers onError(NO_AD, ...) instead of an ad. */
    public static boolean failLoads;
    static final int NO_AD = 20001;
    static final String NO_AD_MSG = "no ad (stand-in failLoads)";
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig config) {
        Log.i("Pangolin", "init " + config.appId);
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
