/*
 * Reacts to user and countdown events on a shown Pangolin splash ad and reports each one as an
 * analytics event. It reaches the provider through the load listener's outer field. A show calls
 * onStartScreenShown, a skip or the end of the countdown hides the splash view, and a click is
 * only reported.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.priConc.onlineRobustness.asCommunication;

/**
 * 开屏广告交互监听器
 */
class PangolinSplashInteractionListener implements TTSplashAd.AdInteractionListener {

    final PangolinSplashAdListener listener;

    PangolinSplashInteractionListener(PangolinSplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClicked(View view, int i) {
        AdLog.logInfo(PangolinAdProvider.TAG, listener.outer.adName + " onAdClicked 开屏广告点击");
        asCommunication.optionPro("A_Pangolin_onStartScreenAd_onClick", null);
    }

    @Override
    public void onAdShow(View view, int i) {
        asCommunication.optionPro("A_Pangolin_onStartScreenAd_Show", null);
        AdLog.logInfo(PangolinAdProvider.TAG, listener.outer.adName + " onAdShow 开屏广告展示");
        listener.outer.onStartScreenShown();
    }

    @Override
    public void onAdSkip() {
        asCommunication.optionPro("A_Pangolin_onStartScreenAd_Skip", null);
        AdLog.logInfo(PangolinAdProvider.TAG, listener.outer.adName + " onAdSkip  开屏广告跳过");
        // Skip and countdown end share the same teardown through hideStartScreenView; the click
        // handler does not hide the view.
        listener.outer.hideStartScreenView();
    }

    @Override
    public void onAdTimeOver() {
        asCommunication.optionPro("A_Pangolin_onStartScreenAd_onClose", null);
        AdLog.logInfo(PangolinAdProvider.TAG, listener.outer.adName + " onAdTimeOver  开屏广告倒计时结束");
        listener.outer.hideStartScreenView();
    }
}
