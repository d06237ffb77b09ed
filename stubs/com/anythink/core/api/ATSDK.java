// Stand-in for the TopOn (anythink) ad SDK's entry point ATSDK: init and its settings, logged under the tag "TopOn".
// Loads answer on the main thread; tests set failLoads to make every TopOn load fail with an AdError.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class ATSDK {
    /** When set, every TopOn load answers its "failed" callback with NO_AD instead of an ad. */
    public static boolean failLoads;
    public static final AdError NO_AD = new AdError("4001", "no ad (stand-in failLoads)");

    private ATSDK() {
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i("TopOn", "setNetworkLogDebug " + debug);
    }

    public static void initCustomMap(Map<String, Object> map) {
        Log.i("TopOn", "initCustomMap " + map);
    }

    public static void init(Context context, String appId, String appKey) {
        Log.i("TopOn", "init " + appId);
    }
}
