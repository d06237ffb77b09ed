package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.util.log.AdLog;
import mediation.stats.events.EventTracker;

import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

/**
 * Interstitial callbacks for OneWayAdProvider. They report readiness, show, click, close, finish
 * and errors.
 */
class OneWayInterstitialListener implements OWInterstitialAdListener {

    final OneWayAdProvider outer;

    OneWayInterstitialListener(OneWayAdProvider provider) {
        this.outer = provider;
    }

    @Override
    public void onAdReady() {
        AdLog.d(this.outer.TAG, this.outer.placementKey + " onAdReady");
        // Readiness is reported before the tracking event is sent.
        this.outer.onAdReady(this.outer.placementKey);
        EventTracker.track("A_OneWayAd_FullScreenAd_OnAdReceived", "_requestTime_" + this.outer.requestTime);
    }

    @Override
    public void onAdShow(String tag) {
        AdLog.d(this.outer.TAG, this.outer.placementKey + " onAdShow");
        EventTracker.track("A_OneWayAd_FullScreenAd_onInterstitialAdShow", null);
        this.outer.onInterstitialShown();
    }

    @Override
    public void onAdClick(String tag) {
        AdLog.d(this.outer.TAG, this.outer.placementKey + " onAdClick");
        EventTracker.track("A_OneWayAd_FullScreenAd_onAdClicked", null);
        this.outer.onInterstitialClicked();
    }

    @Override
    public void onAdClose(String tag, OnewayAdCloseType type) {
        AdLog.d(this.outer.TAG, this.outer.placementKey + " OnAdClose: " + tag + ", type: " + type);
        EventTracker.track("A_OneWayAd_FullScreenAd_onClosed", null);
        // A close always triggers both calls, closed first and then dismissed.
        this.outer.onInterstitialClosed();
        this.outer.onAdDismissed();
    }

    @Override
    public void onAdFinish(String tag, OnewayAdCloseType type, String sessionId) {
        AdLog.d(this.outer.TAG, this.outer.placementKey + " onAdFinish: " + tag + ", type: " + type);
        // Finishing is reported separately from closing. The close type is only logged.
        this.outer.onAdFinished();
        EventTracker.track("A_OneWayAd_FullScreenAd_onAdFinish", null);
    }

    @Override
    public void onSdkError(OnewaySdkError error, String message) {
        AdLog.d(this.outer.TAG, this.outer.placementKey + " " + error + ":" + message);
        // The SDK error is an enum rather than a number, so 0 is reported as the code. The message
        // goes into the tracked event.
        this.outer.reportLoadError(this.outer.placementKey, 0);
        EventTracker.track("A_OneWayAd_FullScreenAd_onError", message + "_requestTime_" + this.outer.requestTime);
    }
}
