package quaroRia.directoryClie.raiseContainmentCha.adapter;

import com.mintegral.msdk.out.RewardVideoListener;

import mediation.ads.core.AdSettings;
import quaroRia.directoryClie.util.log.AdLog;
import mediation.platform.bridge.PlatformEvents;
import mediation.stats.events.EventTracker;

/**
 * Rewarded-video callbacks for MintegralAdAdapter. They report load, show, click, completion and
 * close back to the adapter.
 */
class MintegralRewardListener implements RewardVideoListener {

    final MintegralAdAdapter outer;

    MintegralRewardListener(MintegralAdAdapter adapter) {
        this.outer = adapter;
    }

    /**
     * Only logged and tracked. The adapter is told the video is ready in onVideoLoadSuccess, not
     * here.
     */
    @Override
    public void onLoadSuccess(String placementId, String unitId) {
        AdLog.e(this.outer.TAG, this.outer.placementKey + " video onLoadSuccess:" + Thread.currentThread());
        EventTracker.track("A_MintegralAd_VideoAd_readyDowanLoad", "");
    }

    @Override
    public void onVideoLoadSuccess(String placementId, String unitId) {
        // The adapter is marked ready before the log and event, so readiness does not depend on
        // tracking.
        this.outer.onVideoReady(this.outer.placementKey);
        AdLog.e(this.outer.TAG, this.outer.placementKey + " video recivie ad");
        EventTracker.track("A_MintegralAd_VideoAd_onAdLoad", "_requestTime_" + this.outer.videoRequestTime);
    }

    @Override
    public void onVideoLoadFail(String errorMsg) {
        // The SDK supplies only a message, so 0 is reported as the error code. The message still
        // goes into the tracked event.
        this.outer.reportVideoLoadError(this.outer.placementKey, 0);

        AdLog.e(this.outer.TAG, this.outer.placementKey + " video onVideoLoadFail errorMsg:" + errorMsg);
        EventTracker.track("A_MintegralAd_VideoAd_onAdFailedToLoad", errorMsg + "_requestTime_" + this.outer.videoRequestTime);
    }

    @Override
    public void onShowFail(String errorMsg) {
        AdLog.e(this.outer.TAG, this.outer.placementKey + " video onShowFail=" + errorMsg);
        EventTracker.track("A_MintegralAd_VideoAd_onAdShowFail", errorMsg);
        // Every show failure is reported to the platform under this one event name, then
        // handleShowFailure(true) runs.
        PlatformEvents.reportEvent("OnShowVideoFailByLowMemorry");
        this.outer.handleShowFailure(true);
    }

    @Override
    public void onAdShow() {
        this.outer.onVideoShown();
        AdLog.e(this.outer.TAG, this.outer.placementKey + " video onAdShow");
        EventTracker.track("A_MintegralAd_VideoAd_onAdOpened", null);
        // Sets the global flag once a video has actually opened.
        AdSettings.videoAdShown = true;
    }

    @Override
    public void onAdClose(boolean completeView, String rewardName, float rewardAmount) {
        AdLog.e(this.outer.TAG, this.outer.placementKey + " video onAdClose rewardinfo :RewardName:" + rewardName + "RewardAmout:" + rewardAmount + " isCompleteView：" + completeView);
        // Runs whether or not the video was watched to the end. completeView and the reward values
        // are only logged.
        this.outer.onVideoClosed();
        EventTracker.track("A_MintegralAd_VideoAd_onVideoClosed", null);
    }

    @Override
    public void onVideoAdClicked(String placementId, String unitId) {
        AdLog.e(this.outer.TAG, this.outer.placementKey + " video onVideoAdClicked");
        this.outer.onVideoClicked();
        EventTracker.track("A_MintegralAd_VideoAd_onAdLeftApplication", null);
    }

    @Override
    public void onVideoComplete(String placementId, String unitId) {
        AdLog.e(this.outer.TAG, this.outer.placementKey + " video onVideoComplete " + unitId);
        EventTracker.track("A_MintegralAd_VideoAd_onVideoCompleted", null);
        this.outer.onVideoCompleted();
    }

    @Override
    public void onEndcardShow(String placementId, String unitId) {
        AdLog.e(this.outer.TAG, this.outer.placementKey + " video onEndcardShow " + unitId);
        EventTracker.track("A_MintegralAd_VideoAd_onEndcardShow", null);
    }
}
