/*
 * Maps OneWay rewarded-video callbacks onto one OneWayAdProvider's video hooks and sends matching
 * analytics events. Ready, show and click events pass straight through. A close counts as a normal
 * close or as a play failure, depending on its close type. A finish counts as completion only when
 * its type is COMPLETED, and an SDK error is reported both as a load failure and as a play
 * failure.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;
import quaroRia.priConc.onlineRobustness.asCommunication;

import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

/**
 * OneWay 激励视频广告回调监听器
 */
class OneWayRewardListener implements OWRewardedAdListener {

    final OneWayAdProvider outer;

    OneWayRewardListener(OneWayAdProvider outer) {
        this.outer = outer;
    }

    @Override
    public void onAdReady() {
        AdLog.logDebug(outer.logTag, outer.adName + " onAdReady");
        outer.onVideoReady(outer.adName);
        asCommunication.optionPro("A_OneWayAd_VideoAd_onAdLoad", "_requestTime_" + outer.requestTime);
    }

    @Override
    public void onAdShow(String s) {
        AdLog.logDebug(outer.logTag, outer.adName + " onAdShow");
        outer.onVideoShown();
        asCommunication.optionPro("A_OneWayAd_VideoAd_onAdOpened", null);
    }

    @Override
    public void onAdClick(String s) {
        AdLog.logDebug(outer.logTag, outer.adName + " onAdClick");
        outer.onVideoClicked();
        asCommunication.optionPro("A_OneWayAd_VideoAd_onRewardedVideoAdPlayClicked", null);
    }

    /**
     * An ERROR close type is reported as a show failure; any other type closes the video.
     */
    @Override
    public void onAdClose(String s, OnewayAdCloseType onewayAdCloseType) {
        AdLog.logDebug(outer.logTag, outer.adName + " OnAdClose: " + s + ", type: " + onewayAdCloseType);
        if (onewayAdCloseType != OnewayAdCloseType.ERROR) {
            outer.notifyVideoClosed();
            asCommunication.optionPro("A_OneWayAd_VideoAd_onVideoClosed", null);
        } else {
            // Passes true to onVideoPlayFailed, while onSdkError passes false for its failure.
            outer.onVideoPlayFailed(true);
            asCommunication.optionPro("A_OneWayAd_VideoAd_onAdShowFail", null);
            // This extra event is named for low memory and is sent only on an ERROR close.
            contAtomicSu.reportEvent("OnShowVideoFailByLowMemorry");
        }
    }

    @Override
    public void onAdFinish(String s, OnewayAdCloseType onewayAdCloseType, String s1) {
        AdLog.logDebug(outer.logTag, outer.adName + " onAdFinish: " + s + ", type: " + onewayAdCloseType);
        // Any other finish type is only logged, so onVideoCompleted fires just for COMPLETED.
        if (onewayAdCloseType == OnewayAdCloseType.COMPLETED) {
            asCommunication.optionPro("A_OneWayAd_FullScreenAd_onVideoAdPlayEnd", null);
            outer.onVideoCompleted();
        }
    }

    @Override
    public void onSdkError(OnewaySdkError onewaySdkError, String s) {
        AdLog.logDebug(outer.logTag, outer.adName + " " + onewaySdkError + ":" + s);
        // The load failure is forwarded with code 0 because only an enum and a message are
        // available here. The same error is then also reported as a play failure.
        outer.onVideoLoadFailed(outer.adName, 0);
        asCommunication.optionPro("A_OneWayAd_VideoAd_onAdFailedToLoad", s + "_requestTime_" + outer.requestTime);
        outer.onVideoPlayFailed(false);
    }
}
