/*
 * Forwards Kuaishou rewarded-video events to the owning KuaishouAdAdapter. Each callback logs,
 * calls the matching adapter hook and reports a named event through asCommunication.optionPro,
 * except onRewardVerify, which only logs. The listener holds no state beyond its adapter
 * reference.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import com.kwad.sdk.export.i.KsRewardVideoAd;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.priConc.onlineRobustness.asCommunication;

/**
 * 快手激励视频广告的交互回调
 */
class KsRewardListener implements KsRewardVideoAd.RewardAdInteractionListener {
    /**
     * Set once in the constructor; its adName and requestTime are read on every callback.
     */
    final KuaishouAdAdapter adapter;

    KsRewardListener(KuaishouAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdClicked() {
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.adName + " video onAdClicked");
        adapter.onVideoClicked();
        asCommunication.optionPro("A_KSAd_VideoAd_onAdClicked", null);
    }

    @Override
    public void onPageDismiss() {
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.adName + " video onPageDismiss");
        adapter.onVideoClosed();
        asCommunication.optionPro("A_KSAd_VideoAd_onPageDismiss", null);
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.adName + " video onVideoPlayError:" + code + ",extra is " + extra);
        // The true argument is passed on every play error. The code and extra values are only
        // logged, and the code is also reported.
        adapter.onVideoPlayFailed(true);
        // The report joins the error code with the adapter's requestTime. For example, code 3
        // gives "3_requestTime_" followed by the requestTime value.
        asCommunication.optionPro("A_KSAd_VideoAd_onVideoPlayError", code + "_requestTime_" + adapter.requestTime);
    }

    @Override
    public void onVideoPlayEnd() {
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.adName + " onVideoPlayEnd");
        adapter.onVideoCompleted();
        asCommunication.optionPro("A_KSAd_VideoAd_onVideoPlayEnd", null);
    }

    @Override
    public void onVideoPlayStart() {
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.adName + " onVideoPlayStart");
        adapter.onVideoShown();
        asCommunication.optionPro("A_KSAd_VideoAd_onVideoPlayStart", null);
    }

    @Override
    public void onRewardVerify() {
        AdLog.debug(KuaishouAdAdapter.TAG, adapter.adName + " onRewardVerify");
    }
}
