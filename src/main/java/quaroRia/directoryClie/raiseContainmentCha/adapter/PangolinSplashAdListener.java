/*
 * Handles the Pangolin splash-ad load result for one PangolinAdProvider. An error or a timeout
 * clears startScreenReady and reports the failure. A successful load marks the splash ready,
 * stores its view on the provider for later display, and attaches a
 * PangolinSplashInteractionListener that handles the show, click, skip and countdown callbacks.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import android.view.View;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.priConc.onlineRobustness.asCommunication;

/**
 * 开屏广告加载监听器
 */
class PangolinSplashAdListener implements TTAdNative.SplashAdListener {

    final PangolinAdProvider outer;

    PangolinSplashAdListener(PangolinAdProvider outer) {
        this.outer = outer;
    }

    @MainThread
    @Override
    public void onError(int code, String s) {
        AdLog.logInfo(PangolinAdProvider.TAG, outer.adName + " loadSplashAd  onError: " + code + ",message:" + s);
        outer.startScreenReady = false;
        outer.onStartScreenFailed(outer.adName);
        asCommunication.optionPro("A_Pangolin_onStartScreenAd_Error", code + s + "_requestTime_" + outer.requestTime);
    }

    @MainThread
    @Override
    public void onTimeout() {
        AdLog.logInfo(PangolinAdProvider.TAG, outer.adName + " loadSplashAd  onTimeout: ");
        outer.startScreenReady = false;
        outer.onStartScreenFailed(outer.adName);
        asCommunication.optionPro("A_Pangolin_onStartScreenAd_Timeout", null);
    }

    @MainThread
    @Override
    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
        AdLog.logInfo(PangolinAdProvider.TAG, outer.adName + " 开屏广告请求成功 ad==" + ttSplashAd);
        // A null ad returns here without touching startScreenReady and without reporting a
        // failure, so the provider keeps its previous state.
        if (ttSplashAd == null) {
            return;
        }
        outer.onStartScreenLoaded(outer.adName);
        asCommunication.optionPro("A_Pangolin_onStartScreenAd_Received", null);
        outer.startScreenReady = true;
        View splashView = ttSplashAd.getSplashView();
        outer.startScreenView = splashView;
        // The interaction listener receives this listener, not the provider, and reaches the
        // provider through its outer field.
        ttSplashAd.setSplashInteractionListener(new PangolinSplashInteractionListener(this));
    }
}
