/*
 * Receives splash-screen callbacks for a SigmobRewardAdapter, logging each and reporting it
 * through asCommunication.optionPro. A failed presentation clears the adapter's startScreenReady
 * flag, and a close hands control to the SplashAdManager singleton through closeSplash.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.priConc.onlineRobustness.asCommunication;

import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;

import quaroRia.directoryClie.raiseContainmentCha.SplashAdManager;
import quaroRia.directoryClie.util.log.AdLog;

class SigmobSplashListener implements WindSplashADListener {

    final SigmobRewardAdapter outer;

    SigmobSplashListener(SigmobRewardAdapter adapter) {
        this.outer = adapter;
    }

    @Override
    public void onSplashAdSuccessPresentScreen() {
        AdLog.d(this.outer.logTag, this.outer.adName + " onSplashAdSuccessPresentScreen 开屏展示了 ");
        asCommunication.optionPro("A_SigmobAd_ScreenAd_onVideoOpen", null);
    }

    @Override
    public void onSplashAdFailToPresent(WindAdError error, String placementId) {
        AdLog.d(this.outer.logTag, this.outer.adName + " onSplashAdFailToPresent 开屏展示失败了 windAdError = " + error.name() + " placementId");
        // A splash that failed is no longer marked ready, so the splash manager can show another.
        this.outer.startScreenReady = false;
        // The error code is reported as a bare string, e.g. code 600 gives "600".
        asCommunication.optionPro("A_SigmobAd_ScreenAd_onError", error.getErrorCode() + "");
    }

    @Override
    public void onSplashAdClicked() {
        AdLog.d(this.outer.logTag, this.outer.adName + " onSplashAdClicked 开屏展示点击了");
        asCommunication.optionPro("A_SigmobAd_ScreenAd_onClick", "");
    }

    @Override
    public void onSplashClosed() {
        AdLog.d(this.outer.logTag, this.outer.adName + " onSplashClosed 开屏展示关闭了");
        asCommunication.optionPro("A_SigmobAd_ScreenAd_onClose", "");
        // Only the close path calls closeSplash; a failed presentation leaves the manager
        // untouched here.
        SplashAdManager.getInstance().closeSplash();
    }
}
