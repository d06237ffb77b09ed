/*
 * Passes full-screen video SDK callbacks to a PangolinAdProvider's fullscreen hooks and logs each
 * under the provider's TAG; show and click are also reported through asCommunication.optionPro.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.priConc.onlineRobustness.asCommunication;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import quaroRia.directoryClie.util.log.AdLog;

class PangolinFullScreenListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    final PangolinAdProvider adapter;

    PangolinFullScreenListener(PangolinAdProvider adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdShow() {
        AdLog.info(PangolinAdProvider.TAG, adapter.adName
                + " TTFullScreenVideoAd  onAdShow");
        asCommunication.optionPro("A_Pangolin_FullScreenAd_adDisplayed", null);
        adapter.onFullscreenShown();
    }

    @Override
    public void onAdVideoBarClick() {
        AdLog.info(PangolinAdProvider.TAG, adapter.adName
                + " TTFullScreenVideoAd  onAdVideoBarClick ");
        asCommunication.optionPro("A_Pangolin_FullScreenAd_onAdClicked", null);
        adapter.onFullscreenClicked();
    }

    @Override
    public void onAdClose() {
        AdLog.info(PangolinAdProvider.TAG, adapter.adName
                + " TTFullScreenVideoAd  onAdClose postion==");
        // A close is only logged and forwarded, not reported.
        adapter.onFullscreenClosed();
    }

    @Override
    public void onVideoComplete() {
        AdLog.info(PangolinAdProvider.TAG, adapter.adName
                + " TTFullScreenVideoAd  onVideoComplete");
        // Clearing fullscreenAd before onFullscreenVideoEnd means the provider holds no ad once
        // playback has completed.
        adapter.fullscreenAd = null;
        adapter.onFullscreenVideoEnd();
    }

    @Override
    public void onSkippedVideo() {
    }
}
