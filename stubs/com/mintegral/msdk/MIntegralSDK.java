// Stand-in for the Mintegral ad SDK's MIntegralSDK (what MIntegralSDKFactory hands out): the init configuration and
// init, logged under the tag "Mintegral". Loads answer on the main thread; tests set failLoads to make every
// Mintegral load fail (onVideoLoadFail / onLoadFailed).
package com.mintegral.msdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MIntegralSDK {
    /** When set, every Mintegral load answers its failure callback with NO_AD instead of an ad. */
    public static boolean failLoads;
    public static final String NO_AD = "no ad (stand-in failLoads)";

    public Map<String, String> getMTGConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context) {
        Log.i("Mintegral", "init " + configuration.get("appId"));
    }
}
