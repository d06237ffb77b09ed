package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.priConc.onlineRobustness.asCommunication;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTBannerAd;

import quaroRia.directoryClie.util.log.AdLog;

/**
 * Banner interaction callbacks for PangolinAdProvider. They only log and track clicks and
 * impressions.
 */
class PangolinBannerInteractionListener implements TTBannerAd.AdInteractionListener {

    final PangolinAdProvider outer;

    PangolinBannerInteractionListener(PangolinAdProvider provider) {
        this.outer = provider;
    }

    @Override
    public void onAdClicked(View view, int type) {
        AdLog.e(PangolinAdProvider.TAG, this.outer.adName + " onBannerAdLoad  --onAdClicked ");
        asCommunication.optionPro("A_Pangolin_BannerAd_OnAdClicked", null);
    }

    @Override
    public void onAdShow(View view, int type) {
        AdLog.e(PangolinAdProvider.TAG, this.outer.adName + " onBannerAdLoad  --onAdShow ");
        asCommunication.optionPro("A_Pangolin_BannerAd_onAdShow", null);
    }
}
