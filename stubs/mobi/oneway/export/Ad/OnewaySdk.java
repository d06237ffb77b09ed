// Stand-in for the OneWay ad SDK's entry point OnewaySdk: configure and debug mode, logged under the tag "OneWay".
// Loads answer on the main thread; tests set failLoads to make every OneWay load answer onSdkError.
package mobi.oneway.export.Ad;

import android.content.Context;
import android.util.Log;

public final class OnewaySdk {
    /** When set, every OneWay load answers onSdkError(OnewaySdkError.LOAD_ERROR, ...) instead of onAdReady. */
    public static boolean failLoads;
    static final String NO_AD_MSG = "no ad (stand-in failLoads)";

    private OnewaySdk() {
    }

    public static void configure(Context context, String appId) {
        Log.i("OneWay", "configure " + appId);
    }

    public static void setDebugMode(boolean debug) {
        Log.i("OneWay", "setDebugMode " + debug);
    }
}
