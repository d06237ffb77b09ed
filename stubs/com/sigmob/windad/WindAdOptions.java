// Stand-in for the Sigmob ad SDK's WindAdOptions: the app id and key WindAds starts with.
package com.sigmob.windad;

public class WindAdOptions {
    final String appId, appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
