// Stand-in for the Sigmob ad SDK's WindSplashAdRequest: the splash placement, and whether the SDK leaves hiding the
// ad to the app. The stand-in answers at once, so a fetch delay never runs out and is not kept.
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    final String placementId;
    boolean disableAutoHideAd;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setDisableAutoHideAd(boolean disable) {
        disableAutoHideAd = disable;
    }

    public void setFetchDelay(int seconds) {
    }
}
