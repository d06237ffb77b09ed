package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.priConc.onlineRobustness.asCommunication;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import quaroRia.directoryClie.util.log.AdLog;

/**
 * Full-screen load callbacks for PangolinAdProvider.
 */
class PangolinFullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

    final PangolinAdProvider outer;

    PangolinFullScreenLoadListener(PangolinAdProvider provider) {
        this.outer = provider;
    }

    @Override
    public void onError(int code, String message) {
        this.outer.onFullscreenLoadFailed(this.outer.adName, code);

        AdLog.e(PangolinAdProvider.TAG, this.outer.adName + " FullScreenVideoAdListener  onError  code==" + code + "message:" + message);
        // Clears any earlier ad so a failed load cannot leave an old ad to be shown.
        this.outer.fullscreenAd = null;
        asCommunication.optionPro("A_Pangolin_FullScreenAd_onAdUnavailable", code + "_requestTime_" + this.outer.requestTime);
    }

    @Override
    public void onFullScreenVideoCached() {
        // Readiness is reported only when the video is cached, not when the ad object arrives.
        this.outer.onFullscreenLoaded(this.outer.adName);
        AdLog.e(PangolinAdProvider.TAG, this.outer.adName + " FullScreenVideoAdListener  onFullScreenVideoCached");
        asCommunication.optionPro("A_Pangolin_FullScreenAd_OnAdReceived", "_requestTime_" + this.outer.requestTime);
    }

    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
        AdLog.e(PangolinAdProvider.TAG, this.outer.adName + " FullScreenVideoAdListener  onFullScreenVideoAdLoad");
        // Only stores the ad. Readiness waits for onFullScreenVideoCached.
        this.outer.fullscreenAd = ad;
    }
}
