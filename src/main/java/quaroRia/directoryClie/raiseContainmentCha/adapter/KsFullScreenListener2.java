/*
 * Forwards the fullscreen video SDK's interaction callbacks to the KuaishouAdAdapter given at
 * construction. Each callback logs under the adapter's TAG and adName, calls the matching adapter
 * hook where there is one, then passes an event name and an optional detail string to
 * asCommunication.optionPro. Only the play-error event carries detail, built from the SDK code and
 * the adapter's fullscreenRequestTime. A skip changes no adapter state.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.priConc.onlineRobustness.asCommunication;

import com.kwad.sdk.export.i.KsFullScreenVideoAd;

import quaroRia.directoryClie.util.log.AdLog;

class KsFullScreenListener2 implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    final KuaishouAdAdapter adapter;

    KsFullScreenListener2(KuaishouAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.adName + " fullscreen onAdClicked");
        // The adapter hook runs before the event is passed on, and the same order holds in every
        // callback here.
        adapter.onFullscreenClicked();
        asCommunication.optionPro("A_KSAd_FullscreenAd_onAdClicked", null);
    }

    @Override
    public void onPageDismiss() {
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.adName + " fullscreen onPageDismiss");
        // The dismissal hook runs first, then notifyFullscreenClosed, so the close notice follows
        // the adapter's own dismiss handling.
        adapter.onFullscreenDismissed();
        adapter.notifyFullscreenClosed();
        asCommunication.optionPro("A_KSAd_FullscreenAd_onPageDismiss", null);
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.adName + " fullscreen onVideoPlayError:"
                + code + ",extra is "
                + extra);
        adapter.onFullscreenPlayError();
        // The detail joins the code and the request time, for example code 3 with
        // fullscreenRequestTime 1200 gives "3_requestTime_1200"; extra is only logged.
        asCommunication.optionPro("A_KSAd_FullscreenAd_onVideoPlayError", code
                + "_requestTime_"
                + adapter.fullscreenRequestTime);
    }

    @Override
    public void onVideoPlayEnd() {
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.adName + " fullscreen onVideoPlayEnd");
        adapter.onFullscreenVideoEnd();
        asCommunication.optionPro("A_KSAd_FullscreenAd_onVideoPlayEnd", null);
    }

    @Override
    public void onVideoPlayStart() {
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.adName + " fullscreen onVideoPlayStart");
        // The start of playback is the point at which the adapter is told the ad was shown.
        adapter.onFullscreenShown();
        asCommunication.optionPro("A_KSAd_FullscreenAd_onVideoPlayStart", null);
    }

    @Override
    public void onSkippedVideo() {
        // Only logs and passes the event on; no adapter hook runs for a skip.
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.adName + " fullscreen onSkippedVideo");
        asCommunication.optionPro("A_KSAd_FullscreenAd_onSkippedVideo", null);
    }
}
