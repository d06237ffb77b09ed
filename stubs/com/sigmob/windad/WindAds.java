// Stand-in for the Sigmob (windad) ad SDK's entry point WindAds: its settings and start, logged under the tag
// "Sigmob". Loads answer on the main thread; tests set failLoads to make every Sigmob load fail (WindAdError.NO_AD).
package com.sigmob.windad;

import android.content.Context;
import android.util.Log;

public final class WindAds {
    /** When set, every Sigmob load or splash answers its error callback with WindAdError.NO_AD. */
    public static boolean failLoads;
    private static final WindAds SHARED = new WindAds();

    private WindAds() {
    }

    public static WindAds sharedAds() {
        return SHARED;
    }

    public void setDebugEnable(boolean debug) {
        Log.i("Sigmob", "setDebugEnable " + debug);
    }

    public void setUserGDPRConsentStatus(WindConsentStatus status) {
        Log.i("Sigmob", "setUserGDPRConsentStatus " + status);
    }

    public void startWithOptions(Context context, WindAdOptions options) {
        Log.i("Sigmob", "start " + options.appId);
    }
}
