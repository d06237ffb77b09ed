/*
 * Forwards reward-video callbacks from the com.anythink SDK to the TopOnAdapter it was built with.
 * Load success, load failure, play start, play end, play failure, close and click each update the
 * adapter's video state, and each also passes an event name to asCommunication.optionPro. Logging
 * goes through AdLog.trace under the adapter's logTag, except in onReward, which uses AdLog.log.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;
import quaroRia.priConc.onlineRobustness.asCommunication;

/**
 * TopOn激励视频广告回调
 */
class TopOnRewardListener implements ATRewardVideoListener {
    
    final TopOnAdapter adapter;
    
    TopOnRewardListener(TopOnAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The adapter is marked ready first; the event then carries the adapter's requestTime.
        adapter.onVideoReady(adapter.adName);
        AdLog.trace(adapter.logTag, adapter.adName + " video onVideoLoadSuccess:" + Thread.currentThread());
        asCommunication.optionPro("A_TopOnAd_VideoAd_onAdLoad", "_requestTime_" + adapter.requestTime);
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        // The SDK code arrives as a string and is parsed to int for the adapter. A non-numeric
        // code throws NumberFormatException here, before the log and event lines run.
        adapter.onVideoLoadFailed(adapter.adName, Integer.parseInt(adError.getCode()));
        AdLog.trace(adapter.logTag, adapter.adName + " video onVideoLoadFail errorMsg:" + adError.getDesc()
                        + "Platform error:" + adError.getPlatformCode() + "," + adError.getPlatformMSG());
        asCommunication.optionPro("A_TopOnAd_VideoAd_onAdFailedToLoad", adError.getDesc() + "_requestTime_" + adapter.requestTime);
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        // Play start, not a separate show callback, is what tells the adapter that the video is
        // showing.
        adapter.onVideoShown();
        AdLog.trace(adapter.logTag, adapter.adName + " video onAdShow");
        asCommunication.optionPro("A_TopOnAd_VideoAd_onAdOpened", null);
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        AdLog.trace(adapter.logTag, adapter.adName + " video onRewardedVideoAdPlayEnd, atAdInfo:" + atAdInfo.printInfo());
        asCommunication.optionPro("A_TopOnAd_FullScreenAd_onVideoAdPlayEnd", null);
        adapter.onVideoCompleted();
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        AdLog.trace(adapter.logTag, adapter.adName + " video onRewardedVideoAdPlayFailed=" + adError.getDesc()
                        + "Platform error:" + adError.getPlatformCode() + "," + adError.getPlatformMSG());
        asCommunication.optionPro("A_TopOnAd_VideoAd_onAdShowFail", "" + adError.getDesc());
        // The same fixed event name goes to contAtomicSu.reportEvent for every play failure,
        // whatever the error. The adapter then gets onVideoPlayFailed with true, where
        // EUnionRewardListener passes false.
        contAtomicSu.reportEvent("OnShowVideoFailByLowMemorry");
        adapter.onVideoPlayFailed(true);
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        AdLog.trace(adapter.logTag, adapter.adName + " video onVideoComplete " + atAdInfo.printInfo());
        adapter.onVideoClosed();
        asCommunication.optionPro("A_TopOnAd_VideoAd_onVideoClosed", null);
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        AdLog.trace(adapter.logTag, adapter.adName + " video onRewardedVideoAdPlayClicked" + atAdInfo.printInfo());
        adapter.onVideoClicked();
        asCommunication.optionPro("A_topOnAd_VideoAd_onRewardedVideoAdPlayClicked", null);
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        // Only logs; nothing in this listener grants the reward.
        AdLog.log(adapter.logTag, "onReward:" + atAdInfo.printInfo());
    }
}
