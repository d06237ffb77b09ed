package quaroRia.directoryClie.raiseContainmentCha.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import quaroRia.directoryClie.util.log.AdLog;
import mediation.stats.events.EventTracker;

/**
 * Full-screen load callbacks for PangolinAdProvider.
 */
class PangolinFullScreenListener implements TTAdNative.FullScreenVideoAdListener {

    final PangolinAdProvider outer;

    PangolinFullScreenListener(PangolinAdProvider provider) {
        this.outer = provider;
    }

    @Override
    public void onError(int code, String message) {
        this.outer.reportLoadError(this.outer.placementKey, code);

        AdLog.e(PangolinAdProvider.TAG, this.outer.placementKey + " FullScreenVideoAdListener  onError  code==" + code + "message:" + message);
        // Clears any earlier ad so a failed load cannot leave an old ad to be shown.
        this.outer.fullscreenAd = null;
        EventTracker.track("A_Pangolin_FullScreenAd_onAdUnavailable", code + "_requestTime_" + this.outer.requestTime);
    }

    @Override
    public void onFullScreenVideoCached() {
        // Readiness is reported only when the video is cached, not when the ad object arrives.
        this.outer.onAdReady(this.outer.placementKey);
        AdLog.e(PangolinAdProvider.TAG, this.outer.placementKey + " FullScreenVideoAdListener  onFullScreenVideoCached");
        EventTracker.track("A_Pangolin_FullScreenAd_OnAdReceived", "_requestTime_" + this.outer.requestTime);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        AdLog.e(PangolinAdProvider.TAG, this.outer.placementKey + " FullScreenVideoAdListener  onFullScreenVideoAdLoad");
        // Only stores the ad. Readiness waits for onFullScreenVideoCached.
        this.outer.fullscreenAd = ad;
    }
}
