/*
 * Receives Pangolin reward video load callbacks and forwards them to the PangolinAdProvider it was
 * built with. A loaded ad object is stored on the provider, the cached signal marks the video
 * ready, and an error reports failure with the SDK code. Load results send tracking events tagged
 * with the provider's videoRequestTime.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.priConc.onlineRobustness.asCommunication;

class PangolinRewardVideoListener implements TTAdNative.RewardVideoAdListener {
    final PangolinAdProvider adapter;
    PangolinRewardVideoListener(PangolinAdProvider w) {
        this.adapter=w;
    }
    @Override
    public void onError(int code, String message) {
        // The stored ad is cleared before failure is reported, so the provider holds no ad object
        // once onVideoLoadFailed runs.
        adapter. rewardVideoAd = null;
        AdLog.logInfo(PangolinAdProvider. TAG, adapter.adName + " Video----onError  code==" + code + "message:" + message);
        asCommunication.optionPro("A_Pangolin_VideoAd_onAdUnavailable", code + "_requestTime_" + adapter.videoRequestTime);
        adapter.onVideoLoadFailed(adapter.adName, code);
    }

    @Override
    public void onRewardVideoCached() {
        adapter.onVideoReady(adapter.adName);
        AdLog.logInfo(PangolinAdProvider. TAG, adapter.adName + " Video--onRewardVideoCached");
        asCommunication.optionPro("A_Pangolin_VideoAd_onAdLoaded", "_requestTime_" + adapter.videoRequestTime);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        adapter.rewardVideoAd = ad;
        AdLog.logInfo(PangolinAdProvider. TAG, adapter.adName + " addVideo--onRewardVideoAdLoad  ");
    }






}
