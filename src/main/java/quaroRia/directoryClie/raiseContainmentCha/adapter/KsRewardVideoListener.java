/*
 * Receives the reward video load result for the KuaishouAdAdapter given at construction. On
 * success the first ad goes into adapter.videoAd and onVideoReady fires; on an SDK error or an
 * empty result onVideoLoadFailed fires with the SDK code or -1. Failures and successes each pass
 * an event to asCommunication.optionPro, except the empty case.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.priConc.onlineRobustness.asCommunication;

import androidx.annotation.Nullable;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsRewardVideoAd;

import java.util.List;

import quaroRia.directoryClie.util.log.AdLog;

class KsRewardVideoListener implements IAdRequestManager.RewardVideoAdListener {

    final KuaishouAdAdapter adapter;

    KsRewardVideoListener(KuaishouAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String msg) {
        AdLog.info(KuaishouAdAdapter.TAG, adapter.adName + " loadVideoAd failed, msg:" + msg);
        // Failure is reported to the adapter before the event goes to optionPro; the detail uses
        // videoRequestTime, for example code 5 and time 700 give "5_requestTime_700".
        adapter.onVideoLoadFailed(adapter.adName, code);
        asCommunication.optionPro("A_KSAd_VideoAd_onError", code
                + "_requestTime_"
                + adapter.videoRequestTime);
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
        // A null or empty list is reported to the adapter as a failed load. Only the first ad is kept.
        if (adList != null && adList.size() > 0) {
            // videoAd is assigned before onVideoReady, so the ready hook can already use the
            // stored ad.
            adapter.videoAd = adList.get(0);
            adapter.onVideoReady(adapter.adName);
            // The success detail has no code and uses adapter.requestTime, not videoRequestTime as
            // in onError.
            asCommunication.optionPro("A_KSAd_VideoAd_OnAdReceived", "_requestTime_" + adapter.requestTime);
        } else {
            AdLog.info(KuaishouAdAdapter.TAG, adapter.adName + " loadVideoAd returned no ad");
            // The empty result is passed as code -1, and no optionPro event is sent on this path.
            adapter.onVideoLoadFailed(adapter.adName, -1);
        }
    }
}
