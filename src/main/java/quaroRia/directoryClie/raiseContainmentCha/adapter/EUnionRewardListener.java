/*
 * Receives reward-video callbacks from the com.qq.e ad SDK and forwards them to the
 * EUnionAdAdapter it was built with, logging under EUnionAdAdapter.TAG. The cache, exposure,
 * click, completion, close and error callbacks update the adapter's video state through its
 * onVideo methods. Several callbacks also pass an event name to asCommunication.optionPro, and the
 * cache and error events add the adapter's requestTime.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.priConc.onlineRobustness.asCommunication;

/**
 * 优量汇激励视频广告监听器
 * 负责处理优量汇SDK的各种回调事件
 */
class EUnionRewardListener implements RewardVideoADListener {
    
    final EUnionAdAdapter adapter;

    EUnionRewardListener(EUnionAdAdapter adapter) {
        this.adapter = adapter;
    }

    // 1. 广告加载成功回调
    @Override
    public void onADLoad() {
        // Only logs; the adapter is marked ready later, in onVideoCached, once the video is
        // cached.
        AdLog.log(EUnionAdAdapter.TAG, adapter.adName + " RewardVideoADListener--onADLoad");
    }

    // 2. 广告缓存成功回调
    @Override
    public void onVideoCached() {
        AdLog.log(EUnionAdAdapter.TAG, adapter.adName + " RewardVideoADListener--onVideoCached");
        // 更新广告加载状态
        adapter.onVideoReady(adapter.adName);
        asCommunication.optionPro("A_EUnionAd_VideoAd_onAdLoaded", "_requestTime_" + adapter.requestTime);
    }

    // 3. 广告显示回调
    @Override
    public void onADShow() {
        AdLog.log(EUnionAdAdapter.TAG, adapter.adName + " RewardVideoADListener--onAdShow");
        asCommunication.optionPro("A_EUnionAd_VideoAd_onAdOpened", null);
    }

    // 4. 广告曝光回调
    @Override
    public void onADExpose() {
        AdLog.log(EUnionAdAdapter.TAG, adapter.adName + " RewardVideoADListener--onADExpose");
        // The adapter learns of the show from this exposure callback, not from onADShow, which
        // only logs and sends an event.
        adapter.onVideoShown();
    }

    // 5. 用户完成观看任务，获得奖励
    @Override
    public void onReward() {
        // Only logs; nothing in this listener grants the reward.
        AdLog.log(EUnionAdAdapter.TAG, adapter.adName + " RewardVideoADListener--onReward");
    }

    // 6. 广告点击回调
    @Override
    public void onADClick() {
        AdLog.log(EUnionAdAdapter.TAG, adapter.adName + " RewardVideoADListener--onAdVideoBarClick  postion==");
        asCommunication.optionPro("A_EUnionAd_VideoAd_onVideoClicked", null);
        adapter.onVideoClicked();
    }

    // 7. 视频播放完毕回调
    @Override
    public void onVideoComplete() {
        AdLog.log(EUnionAdAdapter.TAG, adapter.adName + " RewardAdInteractionListener--onVideoComplete postion==");
        asCommunication.optionPro("A_EUnionAd_VideoAd_onVideoCompleted", null);
        adapter.onVideoCompleted();
    }

    // 8. 广告关闭回调
    @Override
    public void onADClose() {
        AdLog.log(EUnionAdAdapter.TAG, adapter.adName + " RewardAdInteractionListener--onAdClose");
        adapter.onVideoClosed();
    }

    @Override
    public void onError(AdError adError) {
        // Any error is passed to the adapter twice, whichever stage it came from: as a load
        // failure with the SDK error code, and as a play failure with false.
        adapter.onVideoLoadFailed(adapter.adName, adError.getErrorCode());
        adapter.onVideoPlayFailed(false);
        AdLog.log(EUnionAdAdapter.TAG, adapter.adName + " Video----onError  code==" + adError.getErrorCode() + "  adError==" + adError.getErrorMsg());
        asCommunication.optionPro("A_EUnionAd_VideoAd_onAdUnavailable", adError.getErrorCode() + "_requestTime_" + adapter.requestTime);
    }
    
}
