/*
 * Relays full-screen interstitial SDK callbacks to one OneWayAdProvider, turning each into a
 * provider fullscreen hook, a named report through asCommunication.optionPro and a debug log under
 * the provider's logTag. The readiness and error reports append the provider's requestTime.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.priConc.onlineRobustness.asCommunication;

import quaroRia.directoryClie.util.log.AdLog;

import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

class OneWayInterstitialListener implements OWInterstitialAdListener {

    final OneWayAdProvider outer;

    OneWayInterstitialListener(OneWayAdProvider provider) {
        this.outer = provider;
    }

    @Override
    public void onAdReady() {
        AdLog.d(this.outer.logTag, this.outer.adName + " onAdReady");
        this.outer.onFullscreenLoaded(this.outer.adName);
        asCommunication.optionPro("A_OneWayAd_FullScreenAd_OnAdReceived", "_requestTime_" + this.outer.requestTime);
    }

    @Override
    public void onAdShow(String tag) {
        AdLog.d(this.outer.logTag, this.outer.adName + " onAdShow");
        asCommunication.optionPro("A_OneWayAd_FullScreenAd_onInterstitialAdShow", null);
        this.outer.onFullscreenShown();
    }

    @Override
    public void onAdClick(String tag) {
        AdLog.d(this.outer.logTag, this.outer.adName + " onAdClick");
        asCommunication.optionPro("A_OneWayAd_FullScreenAd_onAdClicked", null);
        this.outer.onFullscreenClicked();
    }

    @Override
    public void onAdClose(String tag, OnewayAdCloseType type) {
        AdLog.d(this.outer.logTag, this.outer.adName + " OnAdClose: " + tag + ", type: " + type);
        asCommunication.optionPro("A_OneWayAd_FullScreenAd_onClosed", null);
        this.outer.onFullscreenClosed();
        // A close triggers both the closed and the dismissed hook on the provider, in that order.
        this.outer.onFullscreenDismissed();
    }

    @Override
    public void onAdFinish(String tag, OnewayAdCloseType type, String sessionId) {
        AdLog.d(this.outer.logTag, this.outer.adName + " onAdFinish: " + tag + ", type: " + type);
        // Finish maps to the video-end hook whatever the close type; tag, type and sessionId are
        // only logged.
        this.outer.onFullscreenVideoEnd();
        asCommunication.optionPro("A_OneWayAd_FullScreenAd_onAdFinish", null);
    }

    @Override
    public void onSdkError(OnewaySdkError error, String message) {
        AdLog.d(this.outer.logTag, this.outer.adName + " " + error + ":" + message);
        // Any SDK error is treated as a load failure with code 0; the error and message appear
        // only in the log and the report.
        this.outer.onFullscreenLoadFailed(this.outer.adName, 0);
        asCommunication.optionPro("A_OneWayAd_FullScreenAd_onError", message + "_requestTime_" + this.outer.requestTime);
    }
}
