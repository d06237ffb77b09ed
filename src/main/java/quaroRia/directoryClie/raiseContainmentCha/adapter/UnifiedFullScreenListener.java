/*
 * Routes an interstitial SDK's callbacks to the EUnionAdAdapter given at construction. onADReceive
 * reports the load through onFullscreenLoaded and attaches the adapter's fullscreenMediaListener,
 * onVideoCached sets fullscreenReady directly, and onNoAD reports failure with the SDK error code.
 * During display, onADExposure rather than onADOpened tells the adapter the ad was shown, a click
 * calls onFullscreenClicked, and a close runs onFullscreenClosed and then onFullscreenDismissed.
 * Load events pass adapter.requestTime to asCommunication.optionPro.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.priConc.onlineRobustness.asCommunication;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import quaroRia.directoryClie.util.log.AdLog;

class UnifiedFullScreenListener implements UnifiedInterstitialADListener {

    final EUnionAdAdapter adapter;

    UnifiedFullScreenListener(EUnionAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onADReceive() {
        adapter.onFullscreenLoaded(adapter.adName);
        AdLog.debug(EUnionAdAdapter.TAG, adapter.adName
                + " UnifiedInterstitialADListener  onFullScreenVideoCached");
        asCommunication.optionPro("A_EUnionAd_FullScreenAd_OnAdReceived",
                "_requestTime_" + adapter.requestTime);
        // adapter.fullscreenAd must already be non-null when the SDK calls back here; the media
        // listener is attached only after the ad arrives.
        adapter.fullscreenAd.setMediaListener(adapter.fullscreenMediaListener);
    }

    @Override
    public void onNoAD(AdError adError) {
        // adError is used without a null check, so the SDK must supply one.
        adapter.onFullscreenLoadFailed(adapter.adName, adError.getErrorCode());
        AdLog.debug(EUnionAdAdapter.TAG, adapter.adName
                + " UnifiedInterstitialADListener  onError  code=="
                + adError.getErrorCode() + "  " + adError.getErrorMsg());
        // For example error code 7 with requestTime 900 gives "7_requestTime_900".
        asCommunication.optionPro("A_EUnionAd_FullScreenAd_onAdUnavailable",
                adError.getErrorCode()
                        + "_requestTime_"
                        + adapter.requestTime);
    }

    @Override
    public void onVideoCached() {
        // The readiness flag is set only here, once the video is cached, not when the ad is
        // received.
        adapter.fullscreenReady = true;
        AdLog.debug(EUnionAdAdapter.TAG, adapter.adName
                + "UnifiedInterstitialADListener onVideoCached ");
    }

    @Override
    public void onADOpened() {
        AdLog.debug(EUnionAdAdapter.TAG, adapter.adName
                + " UnifiedInterstitialADListener  onAdShow");
        // Opening only logs and passes the event on; the adapter is told of the show in
        // onADExposure.
        asCommunication.optionPro("A_EUnionAd_FullScreenAd_adDisplayed", null);
    }

    @Override
    public void onADExposure() {
        AdLog.debug(EUnionAdAdapter.TAG, adapter.adName
                + " UnifiedInterstitialADListener  onADExposure");
        adapter.onFullscreenShown();
    }

    @Override
    public void onADClicked() {
        AdLog.debug(EUnionAdAdapter.TAG, adapter.adName
                + " UnifiedInterstitialADListener  onAdVideoBarClick ");
        // Here the event is passed on before the adapter hook runs.
        asCommunication.optionPro("A_EUnionAd_FullScreenAd_onAdClicked", null);
        adapter.onFullscreenClicked();
    }

    @Override
    public void onADLeftApplication() {
        // Leaving the application is only logged; no adapter state changes.
        AdLog.debug(EUnionAdAdapter.TAG, adapter.adName
                + " UnifiedInterstitialADListener  onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        // The adapter's own close handling (which notifies the close) runs, then the next one is
        // loaded.
        adapter.onFullscreenClosed();
        adapter.onFullscreenDismissed();
    }
}
