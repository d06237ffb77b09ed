package quaroRia.directoryClie.raiseContainmentCha.adapter;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTBannerAd;

import quaroRia.directoryClie.util.log.AdLog;
import mediation.stats.events.EventTracker;

/**
 * Banner interaction callbacks for PangolinAdProvider. They only log and track clicks and
 * impressions.
 */
class PangolinBannerListener implements TTBannerAd.AdInteractionListener {

    final PangolinAdProvider outer;

    PangolinBannerListener(PangolinAdProvider provider) {
        this.outer = provider;
    }

    @Override
    public void onAdClicked(View view, int type) {
        AdLog.e(PangolinAdProvider.TAG, this.outer.placementKey + " onBannerAdLoad  --onAdClicked ");
        EventTracker.track("A_Pangolin_BannerAd_OnAdClicked", null);
    }

    @Override
    public void onAdShow(View view, int type) {
        AdLog.e(PangolinAdProvider.TAG, this.outer.placementKey + " onBannerAdLoad  --onAdShow ");
        EventTracker.track("A_Pangolin_BannerAd_onAdShow", null);
    }
}
