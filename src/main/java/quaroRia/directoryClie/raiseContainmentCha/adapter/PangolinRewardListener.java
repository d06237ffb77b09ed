/*
 * Routes Pangolin (TTRewardVideoAd) rewarded-video callbacks to PangolinAdProvider hooks for show,
 * click, close, completion and error. Show, click and completion also send an asCommunication
 * event, while close sends none. An error clears the provider's rewardVideoAd and reports through
 * contAtomicSu instead. Reward verification and skip are only logged.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;
import quaroRia.priConc.onlineRobustness.asCommunication;

class PangolinRewardListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final PangolinAdProvider provider;

    PangolinRewardListener(PangolinAdProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onAdShow() {
        AdLog.verbose(PangolinAdProvider.TAG, provider.adName + " RewardAdInteractionListener--onAdShow ");
        asCommunication.optionPro("A_Pangolin_VideoAd_onAdOpened", null);
        // Here the event is reported before the provider hook runs, whereas the Kuaishou listener
        // calls its hook first.
        provider.onVideoShown();
    }

    @Override
    public void onAdVideoBarClick() {
        AdLog.verbose(PangolinAdProvider.TAG, provider.adName + " RewardAdInteractionListener--onAdVideoBarClick");
        asCommunication.optionPro("A_Pangolin_VideoAd_onVideoClicked", null);
        provider.onVideoClicked();
    }

    @Override
    public void onAdClose() {
        AdLog.verbose(PangolinAdProvider.TAG, provider.adName + " RewardAdInteractionListener--onAdClose");
        provider.onVideoClosed();
    }

    @Override
    public void onVideoComplete() {
        AdLog.verbose(PangolinAdProvider.TAG, provider.adName + " RewardAdInteractionListener--onVideoComplete");
        asCommunication.optionPro("A_Pangolin_VideoAd_onVideoCompleted", null);
        provider.onVideoCompleted();
    }

    @Override
    public void onVideoError() {
        // This is cleared before onVideoPlayFailed runs, so the provider already has no
        // rewardVideoAd while it handles the failure.
        provider.rewardVideoAd = null;
        AdLog.verbose(PangolinAdProvider.TAG, provider.adName + " RewardAdInteractionListener--onVideoError");
        contAtomicSu.reportEvent("OnShowVideoFailByLowMemorry");
        provider.onVideoPlayFailed(true);
    }

    /**
     * The verify flag, amount and name arguments are ignored, and no provider hook is called from
     * this callback.
     */
    @Override
    public void onRewardVerify(boolean b, int i, String s) {
        AdLog.verbose(PangolinAdProvider.TAG, provider.adName + " RewardAdInteractionListener--onRewardVerify");
    }

    @Override
    public void onSkippedVideo() {
        AdLog.verbose(PangolinAdProvider.TAG, provider.adName + " RewardAdInteractionListener--onSkippedVideo");
    }
}
