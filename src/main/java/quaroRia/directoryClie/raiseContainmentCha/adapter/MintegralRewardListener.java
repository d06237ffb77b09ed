/*
 * Forwards rewarded-video SDK callbacks to one MintegralAdAdapter: each callback logs at error
 * level under the adapter's logTag and reports a named event through asCommunication.optionPro,
 * and most also drive the adapter's video state through onVideoReady, onVideoLoadFailed,
 * onVideoShown, onVideoClosed, onVideoClicked, onVideoCompleted or onVideoPlayFailed. onAdShow
 * also sets a flag on AdManager.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.raiseContainmentCha.AdManager;
import quaroRia.priConc.onlineRobustness.asCommunication;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

import com.mintegral.msdk.out.RewardVideoListener;

import quaroRia.directoryClie.util.log.AdLog;

class MintegralRewardListener implements RewardVideoListener {

    final MintegralAdAdapter outer;

    MintegralRewardListener(MintegralAdAdapter adapter) {
        this.outer = adapter;
    }

    @Override
    public void onLoadSuccess(String placementId, String unitId) {
        AdLog.e(this.outer.logTag, this.outer.adName + " video onLoadSuccess:" + Thread.currentThread());
        // Only reported; the adapter is not told here, so onVideoReady fires only from
        // onVideoLoadSuccess.
        asCommunication.optionPro("A_MintegralAd_VideoAd_readyDowanLoad", "");
    }

    @Override
    public void onVideoLoadSuccess(String placementId, String unitId) {
        this.outer.onVideoReady(this.outer.adName);
        AdLog.e(this.outer.logTag, this.outer.adName + " video recivie ad");
        asCommunication.optionPro("A_MintegralAd_VideoAd_onAdLoad", "_requestTime_" + this.outer.videoRequestTime);
    }

    @Override
    public void onVideoLoadFail(String errorMsg) {
        // The SDK gives only a message, so the adapter receives code 0 for every failure; the
        // message goes into the report instead, e.g. "timeout" with request time 1500 gives
        // "timeout_requestTime_1500".
        this.outer.onVideoLoadFailed(this.outer.adName, 0);

        AdLog.e(this.outer.logTag, this.outer.adName + " video onVideoLoadFail errorMsg:" + errorMsg);
        asCommunication.optionPro("A_MintegralAd_VideoAd_onAdFailedToLoad", errorMsg + "_requestTime_" + this.outer.videoRequestTime);
    }

    @Override
    public void onShowFail(String errorMsg) {
        AdLog.e(this.outer.logTag, this.outer.adName + " video onShowFail=" + errorMsg);
        asCommunication.optionPro("A_MintegralAd_VideoAd_onAdShowFail", errorMsg);
        // Each show failure also reports the same fixed event through contAtomicSu whatever
        // errorMsg says, before onVideoPlayFailed(true) tells the adapter.
        contAtomicSu.reportEvent("OnShowVideoFailByLowMemorry");
        this.outer.onVideoPlayFailed(true);
    }

    @Override
    public void onAdShow() {
        this.outer.onVideoShown();
        AdLog.e(this.outer.logTag, this.outer.adName + " video onAdShow");
        asCommunication.optionPro("A_MintegralAd_VideoAd_onAdOpened", null);
        // Sets a process-wide flag on AdManager after the adapter is notified; onAdClose does not
        // clear it.
        AdManager.videoAdShown = true;
    }

    @Override
    public void onAdClose(boolean completeView, String rewardName, float rewardAmount) {
        // completeView, rewardName and rewardAmount are only logged; onVideoClosed is called the
        // same way whether or not the video was watched to the end.
        AdLog.e(this.outer.logTag, this.outer.adName + " video onAdClose rewardinfo :RewardName:" + rewardName + "RewardAmout:" + rewardAmount + " isCompleteView：" + completeView);
        this.outer.onVideoClosed();
        asCommunication.optionPro("A_MintegralAd_VideoAd_onVideoClosed", null);
    }

    @Override
    public void onVideoAdClicked(String placementId, String unitId) {
        AdLog.e(this.outer.logTag, this.outer.adName + " video onVideoAdClicked");
        // A click is reported under a left-application event name rather than a click name.
        this.outer.onVideoClicked();
        asCommunication.optionPro("A_MintegralAd_VideoAd_onAdLeftApplication", null);
    }

    @Override
    public void onVideoComplete(String placementId, String unitId) {
        AdLog.e(this.outer.logTag, this.outer.adName + " video onVideoComplete " + unitId);
        asCommunication.optionPro("A_MintegralAd_VideoAd_onVideoCompleted", null);
        // Reported before the adapter is told, the reverse of the order in onVideoLoadSuccess.
        this.outer.onVideoCompleted();
    }

    @Override
    public void onEndcardShow(String placementId, String unitId) {
        AdLog.e(this.outer.logTag, this.outer.adName + " video onEndcardShow " + unitId);
        asCommunication.optionPro("A_MintegralAd_VideoAd_onEndcardShow", null);
    }
}
