package quaroRia.directoryClie.raiseContainmentCha.adapter;

import com.kwad.sdk.export.i.KsFullScreenVideoAd;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.priConc.onlineRobustness.EventReporter;

/**
 * Forwards full-screen video callbacks from the SDK to the adapter and reports each one as an
 * event. It keeps no state of its own.
 */
class KsFullScreenListener2 implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    final KuaishouAdAdapter adapter;

    KsFullScreenListener2(KuaishouAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.platformName + " fullscreen onAdClicked");
        adapter.notifyAdClicked();
        EventReporter.report("A_KSAd_FullscreenAd_onAdClicked", null);
    }

    @Override
    public void onPageDismiss() {
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.platformName + " fullscreen onPageDismiss");
        // A page dismissal is forwarded twice, first as a dismiss and then as a full-screen close,
        // in that order.
        adapter.notifyPageDismissed();
        adapter.notifyFullscreenClosed();
        EventReporter.report("A_KSAd_FullscreenAd_onPageDismiss", null);
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.platformName + " fullscreen onVideoPlayError:"
                + code + ",extra is "
                + extra);
        adapter.notifyVideoPlayError();
        EventReporter.report("A_KSAd_FullscreenAd_onVideoPlayError", code
                + "_requestTime_"
                + adapter.fullscreenRequestTime);
    }

    @Override
    public void onVideoPlayEnd() {
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.platformName + " fullscreen onVideoPlayEnd");
        adapter.notifyVideoPlayEnd();
        EventReporter.report("A_KSAd_FullscreenAd_onVideoPlayEnd", null);
    }

    @Override
    public void onVideoPlayStart() {
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.platformName + " fullscreen onVideoPlayStart");
        // Playback start is what counts as the exposure for this ad type.
        adapter.notifyAdExposed();
        EventReporter.report("A_KSAd_FullscreenAd_onVideoPlayStart", null);
    }

    @Override
    public void onSkippedVideo() {
        // A skip only logs and reports. The adapter gets no notify call here.
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.platformName + " fullscreen onSkippedVideo");
        EventReporter.report("A_KSAd_FullscreenAd_onSkippedVideo", null);
    }
}
