/*
 * Logs each video playback callback from the SDK's unified interstitial ad under the adapter's
 * tag. Only three callbacks reach the adapter. Video completion and opening of the video page both
 * report the fullscreen video as ended, and a playback error reports a play failure. The other
 * callbacks only log.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import quaroRia.directoryClie.util.log.AdLog;

class InterstitialVideoListener2 implements UnifiedInterstitialMediaListener {

    final EUnionAdAdapter adapter;

    InterstitialVideoListener2(EUnionAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onVideoInit() {
        AdLog.info(EUnionAdAdapter.TAG, "onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        AdLog.info(EUnionAdAdapter.TAG, "onVideoLoading");
    }

    @Override
    public void onVideoReady(long l) {
        AdLog.info(EUnionAdAdapter.TAG, "onVideoReady");
    }

    @Override
    public void onVideoStart() {
        AdLog.info(EUnionAdAdapter.TAG, "onVideoStart");
    }

    @Override
    public void onVideoPause() {
        AdLog.info(EUnionAdAdapter.TAG, "onVideoPause");
    }

    @Override
    public void onVideoComplete() {
        AdLog.info(EUnionAdAdapter.TAG, "onVideoComplete");
        adapter.onFullscreenVideoEnd();
    }

    @Override
    public void onVideoError(AdError error) {
        // The error is read only for its message. The adapter gets a bare failure signal, without
        // the SDK's error code.
        AdLog.info(EUnionAdAdapter.TAG, "onVideoError:" + error.getErrorMsg());
        adapter.onFullscreenPlayError();
    }

    @Override
    public void onVideoPageOpen() {
        AdLog.info(EUnionAdAdapter.TAG, "onVideoPageOpen");
        adapter.onFullscreenVideoEnd();
    }

    @Override
    public void onVideoPageClose() {
        AdLog.info(EUnionAdAdapter.TAG, "onVideoPageClose");
    }
}
