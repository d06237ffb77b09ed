package quaroRia.directoryClie.raiseContainmentCha.adapter;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.priConc.onlineRobustness.EventReporter;

/**
 * Handles interaction callbacks for a full-screen video once it is shown.
 */
class PangolinFullScreenListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    final PangolinAdProvider adapter;

    PangolinFullScreenListener(PangolinAdProvider adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShow() {
        AdLog.info(PangolinAdProvider.TAG, adapter.platformName
                + " TTFullScreenVideoAd  onAdShow");
        EventReporter.report("A_Pangolin_FullScreenAd_adDisplayed", null);
        adapter.notifyAdExposed();
    }

    @Override
    public void onAdVideoBarClick() {
        AdLog.info(PangolinAdProvider.TAG, adapter.platformName
                + " TTFullScreenVideoAd  onAdVideoBarClick ");
        EventReporter.report("A_Pangolin_FullScreenAd_onAdClicked", null);
        adapter.notifyAdClicked();
    }

    @Override
    public void onAdClose() {
        AdLog.info(PangolinAdProvider.TAG, adapter.platformName
                + " TTFullScreenVideoAd  onAdClose postion==");
        // A close goes only to onFullscreenClosed. This listener sends no notifyFullscreenClosed.
        adapter.onFullscreenClosed();
    }

    @Override
    public void onVideoComplete() {
        AdLog.info(PangolinAdProvider.TAG, adapter.platformName
                + " TTFullScreenVideoAd  onVideoComplete");
        // Drops the adapter's reference to the played ad before play end is notified.
        adapter.fullscreenAd = null;
        adapter.notifyVideoPlayEnd();
    }

    @Override
    public void onSkippedVideo() {
    }
}
