/*
 * Relays Mintegral interstitial video callbacks to one MintegralAdAdapter's fullscreen hooks and
 * reports each one as an analytics event. Loading has two steps: onLoadSuccess only reports, and
 * onVideoLoadSuccess is the call that marks the fullscreen ad loaded. Showing sets the shared
 * AdManager.interstitialShown flag, and closing calls notifyFullscreenClosed before
 * onFullscreenDismissed.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.raiseContainmentCha.AdManager;

import com.mintegral.msdk.interstitialvideo.out.InterstitialVideoListener;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.priConc.onlineRobustness.asCommunication;

/**
 * Mintegral 插屏视频广告监听器
 */
class MintegralVideoListener implements InterstitialVideoListener {

    final MintegralAdAdapter outer;

    MintegralVideoListener(MintegralAdAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onLoadSuccess(String s, String s1) {
        AdLog.logInfo(outer.logTag, outer.adName + " fullscreen onLoadSuccess:" + Thread.currentThread());
        asCommunication.optionPro("A_MintegralAd_FullscreenAd_readyDowanLoad", "");
    }

    @Override
    public void onVideoLoadSuccess(String s, String s1) {
        outer.onFullscreenLoaded(outer.adName);
        AdLog.logInfo(outer.logTag, outer.adName + "  recivie fullscreen ad  ");
        asCommunication.optionPro("A_MintegralAd_FullScreenAd_OnAdReceived", "_requestTime_" + outer.fullscreenRequestTime);
    }

    @Override
    public void onVideoLoadFail(String s) {
        // This callback supplies only a message string, so a fixed 0 is passed as the failure code
        // and the message goes into the event together with the request time.
        outer.onFullscreenLoadFailed(outer.adName, 0);
        asCommunication.optionPro("A_MintegralAd_FullScreenAd_onError", s + "_requestTime_" + outer.fullscreenRequestTime);
        AdLog.logInfo(outer.logTag, outer.adName + " fullscreen onVideoLoadFail errorMsg:" + s);
    }

    @Override
    public void onShowFail(String s) {
        // 广告展示失败时的回调
        AdLog.logInfo(outer.logTag, outer.adName + " fullscreen onShowFail=" + s);
        asCommunication.optionPro("A_MintegralAd_FullscreenAd_onAdShowFail", s);
        // A show failure goes to the play-error hook, not to the load-failure hook.
        outer.onFullscreenPlayError();
    }

    @Override
    public void onAdShow() {
        AdLog.logInfo(outer.logTag, outer.adName + " fullscreen onAdShow");
        asCommunication.optionPro("A_MintegralAde_FullScreenAd_adDisplayed", null);
        outer.onFullscreenShown();
        // Static flag on AdManager, set on every show and never cleared in this listener.
        AdManager.interstitialShown = true;
    }

    @Override
    public void onAdClose(boolean b) {
        // 广告关闭时的回调
        AdLog.logInfo(outer.logTag, outer.adName + " fullscreen onAdClose rewardinfo :isCompleteView：" + b);
        asCommunication.optionPro("A_MintegralAd_FullScreenAd_onClosed", null);
        // The isCompleteView flag b is only logged, so both hooks run whether or not the video was
        // watched to the end.
        outer.notifyFullscreenClosed();
        outer.onFullscreenDismissed();
    }

    @Override
    public void onVideoAdClicked(String s, String s1) {
        AdLog.logInfo(outer.logTag, outer.adName + " fullscreen onVideoAdClicked");
        asCommunication.optionPro("A_MintegralAd_FullScreenAd_onAdClicked", null);
        outer.onFullscreenClicked();
    }

    @Override
    public void onVideoComplete(String s, String s1) {
        AdLog.logInfo(outer.logTag, outer.adName + " fullscreen onVideoComplete " + s1);
        asCommunication.optionPro("A_MintegralAd_FullScreenAd_onVideoComplete", null);
        // The end of the video is signalled here, separately from the close in onAdClose.
        outer.onFullscreenVideoEnd();
    }

    @Override
    public void onAdCloseWithIVReward(boolean b, int i) {
        // 视频奖励广告结束时的激励回调
        AdLog.logDebug(outer.logTag, "is Complete:" + b + ",rewardAlertStatus:" + i);
    }

    @Override
    public void onEndcardShow(String s, String s1) {
        AdLog.logInfo(outer.logTag, outer.adName + " fullscreen onEndcardShow " + s1);
        asCommunication.optionPro("A_MintegralAd_FullScreenAd_onEndcardShow", null);
    }
}
