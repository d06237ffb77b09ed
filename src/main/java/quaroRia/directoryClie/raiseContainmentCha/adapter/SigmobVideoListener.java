/*
 * Routes Sigmob reward-video callbacks to a SigmobRewardAdapter, which serves both a fullscreen
 * slot and a rewarded video slot through this one listener. Each callback resolves the adapter's
 * fullscreen and video unit ids for its ad name and compares them with the placement id the SDK
 * reports, then calls the matching adapter hook and sends a tracking event. The two checks are
 * separate ifs, so a placement id equal to both ids fires both branches, and one equal to neither
 * does nothing except log in the load-success case. The adapter's videoReady flag and request
 * times are the state shared with it.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.listener.SigmobVideoAdCallback;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;
import quaroRia.priConc.onlineRobustness.asCommunication;

class SigmobVideoListener implements SigmobVideoAdCallback {
    final SigmobRewardAdapter adapter;

    SigmobVideoListener(SigmobRewardAdapter a) {
        this.adapter = a;
    }

    @Override
    public String getAdName() {
        // Reports the adapter's name rather than keeping a copy here.
        return adapter.getAdName();
    }

    @Override
    public void onVideoAdLoadSuccess(String placementId) {

        AdLog.logDebug(adapter. TAG, "placementId = " + placementId);
        // Unlike the other callbacks, both ids are trimmed before comparing, so an id with
        // surrounding spaces still matches here.
        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_fullscreen").trim().equals(placementId.trim())) { //全屏
            adapter.onFullscreenLoaded(adapter.adName);
            AdLog.logInfo(adapter. TAG, adapter.adName + "  recivie fullscreen ad  ");
            asCommunication.optionPro("A_SigmobAd_FullScreenAd_OnAdReceived", "_requestTime_" + adapter.fullscreenRequestTime);
        }
        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_video").trim().equals(placementId.trim())) {
            adapter.onVideoReady(adapter.adName);
            AdLog.logInfo(adapter. TAG, adapter.adName + " video recivie ad");
            asCommunication.optionPro("A_SigmobAd_VideoAd_onAdLoad", "_requestTime_" + adapter.videoRequestTime);
            // videoReady is set only after onVideoReady runs, so code reached from that call still
            // sees the earlier flag value.
            adapter.videoReady = true;
        } else {
            AdLog.logInfo(adapter. TAG, adapter.adName + " BaseProtocol.sSigmobVideoKey = " + adapter.resolveAdUnitId(adapter.adName, "ad_key_type_video"));
            AdLog.logInfo(adapter. TAG, adapter.adName + "          placementId   = " + placementId);

        }

    }

    /**
     * Preload results only send tracking events per matching slot; no adapter hook or state is
     * touched.
     */
    @Override
    public void onVideoAdPreLoadSuccess(String placementId) {

        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_fullscreen").equals(placementId)) {//全屏
            AdLog.logInfo(adapter. TAG, adapter.adName + " fullscreen onLoadSuccess:" + Thread.currentThread());
            asCommunication.optionPro("A_SigmobAd_FullscreenAd_readyDowanLoad", "");
        }
        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_video").equals(placementId)) {
            AdLog.logInfo(adapter. TAG, adapter.adName + " video onLoadSuccess:" + Thread.currentThread());
            asCommunication.optionPro("A_SigmobAd_VideoAd_readyDowanLoad", "");
        }

    }

    /**
     * Like preload success, a preload failure only emits a tracking event for each matching slot.
     */
    @Override
    public void onVideoAdPreLoadFail(String placementId) {


        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_fullscreen").equals(placementId)) {//全屏
            asCommunication.optionPro("A_SigmobAd_FullscreenAd_onVideoAdPreLoadFail", "");
        }
        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_video").equals(placementId)) {
            asCommunication.optionPro("A_SigmobAd_VideoAd_onVideoAdPreLoadFail", "");
        }

    }

    /**
     * The fullscreen hook runs after its event is sent, while the video hook runs before its log
     * and event.
     */
    @Override
    public void onVideoAdPlayStart(String placementId) {


        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_fullscreen").equals(placementId)) {//全屏
            AdLog.logInfo(adapter. TAG, adapter.adName + " fullscreen onAdShow");
            asCommunication.optionPro("A_SigmobAde_FullScreenAd_adDisplayed", null);

            adapter.onFullscreenShown();

        }
        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_video").equals(placementId)) {

            adapter.onVideoShown();

            AdLog.logInfo(adapter. TAG, adapter.adName + " video onAdShow");
            asCommunication.optionPro("A_SigmobAd_VideoAd_onAdOpened", null);
        }

    }

    /**
     * End of playback reaches onFullscreenVideoEnd for the fullscreen slot and onVideoCompleted
     * for the video slot.
     */
    @Override
    public void onVideoAdPlayEnd(String placementId) {


        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_fullscreen").equals(placementId)) {//全屏
            asCommunication.optionPro("A_SigmobAd_FullScreenAd_onFullscreenAdPlayEnd", null);
            adapter.onFullscreenVideoEnd();
        }
        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_video").equals(placementId)) {

            asCommunication.optionPro("A_SigmobAd_FullScreenAd_onVideoAdPlayEnd", null);
            adapter.onVideoCompleted();

        }

    }

    /**
     * Each matching slot logs, tracks and then calls its own click hook.
     */
    @Override
    public void onVideoAdClicked(String placementId) {


        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_fullscreen").equals(placementId)) {//全屏
            AdLog.logInfo(adapter. TAG, adapter.adName + " fullscreen onFullscreenAdClicked");
            asCommunication.optionPro("A_SigmobAd_FullScreenAd_onAdClicked", null);
            adapter.onFullscreenClicked();
        }
        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_video").equals(placementId)) {

            AdLog.logInfo(adapter. TAG, adapter.adName + " video onVideoAdClicked");
            asCommunication.optionPro("A_SigmobAd_VideoAd_onAdClicked", null);
            adapter.onVideoClicked();
        }

    }

    /**
     * A fullscreen close calls onFullscreenClosed and then onFullscreenDismissed; a video close
     * first reports completion when the reward info says the video finished, then calls
     * onVideoClosed, so completion is seen before close.
     */
    @Override
    public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {


        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_fullscreen").equals(placementId)) {//全屏
            asCommunication.optionPro("A_SigmobAd_FullScreenAd_onClosed", null);
            adapter.onFullscreenClosed();
            adapter.    onFullscreenDismissed();
        }
        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_video").equals(placementId)) {
            if (windRewardInfo.isComplete()) {
                AdLog.logInfo(adapter. TAG, adapter.adName + " video onVideoComplete " + placementId);
                asCommunication.optionPro("A_SigmobAd_VideoAd_onVideoCompleted", null);
                adapter.onVideoCompleted();
            }
            adapter.onVideoClosed();
            asCommunication.optionPro("A_SigmobAd_VideoAd_onVideoClosed", null);
        }


    }

    /**
     * Both branches pass the SDK error code to the slot's load-failed hook; here the video id is
     * checked before the fullscreen one, which changes the order only when both ids are equal.
     */
    @Override
    public void onVideoAdLoadError(WindAdError windAdError, String placementId) {

        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_video").equals(placementId)) {
            adapter.onVideoLoadFailed(adapter.adName, windAdError.getErrorCode());
            AdLog.logInfo(adapter. TAG, adapter.adName + " video onVideoLoadFail errorMsg:" + windAdError.getErrorCode());
            asCommunication.optionPro("A_SigmobAd_VideoAd_onAdFailedToLoad", windAdError.getErrorCode() + "_requestTime_" + adapter.videoRequestTime);
        }
        //全屏
        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_fullscreen").equals(placementId)) {

            adapter.
                    onFullscreenLoadFailed(adapter.adName, windAdError.getErrorCode());
            asCommunication.optionPro("A_SigmobAd_FullScreenAd_onError", windAdError.getErrorCode() + "_requestTime_" + adapter.fullscreenRequestTime);

            AdLog.logInfo(adapter. TAG, adapter.adName + " fullscreen onVideoLoadFail errorMsg:" + windAdError.getErrorCode());

        }


    }

    /**
     * A video play failure also reports a low-memory event and calls onVideoPlayFailed with true,
     * while the fullscreen branch only calls onFullscreenPlayError.
     */
    @Override
    public void onVideoAdPlayError(WindAdError windAdError, String placementId) {
        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_fullscreen").equals(placementId)) {

            AdLog.logInfo(adapter. TAG, adapter.adName + " fullscreen onShowFail=" + windAdError.getErrorCode());
            asCommunication.optionPro("A_SigmobAd_FullscreenAd_onAdShowFail", windAdError.getErrorCode() + "");
            adapter.onFullscreenPlayError();

        }
        if (adapter.resolveAdUnitId(adapter.adName, "ad_key_type_video").equals(placementId)) {
            AdLog.logInfo(adapter. TAG, adapter.adName + " video onShowFail=" + windAdError.getErrorCode());
            asCommunication.optionPro("A_SigmobAd_VideoAd_onAdShowFail", windAdError.getErrorCode() + "");
            contAtomicSu.reportEvent("OnShowVideoFailByLowMemorry");
            adapter.onVideoPlayFailed(true);
        }
    }




}
