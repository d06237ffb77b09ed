/*
 * Receives the result of a fullscreen video ad request for the adapter it is given. On an error it
 * logs the message, reports the failure with the SDK's code, and sends an event carrying the
 * adapter's request time. On a load it stores the first ad on the adapter, reports it as loaded
 * and sends a received event stamped with that request time.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import androidx.annotation.Nullable;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;

import java.util.List;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.priConc.onlineRobustness.asCommunication;

class KsFullScreenListener implements IAdRequestManager.FullScreenVideoAdListener {

    final KuaishouAdAdapter adapter;

    KsFullScreenListener(KuaishouAdAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String msg) {
        AdLog.debug(KuaishouAdAdapter.TAG,  adapter.adName + " loadFullscreen failed:" + msg);
        adapter.onFullscreenLoadFailed(adapter.adName, code);
        asCommunication.optionPro("A_KSAd_FullScreenAd_onError", "_requestTime_"
                + adapter.requestTime);
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> list) {
        // Only the first ad is kept. A null or empty list is reported to the adapter as a failed load.
        if (list != null && list.size() > 0) {
            adapter.fullScreenAd = list.get(0);
            adapter.onFullscreenLoaded(adapter.adName);
            asCommunication.optionPro("A_KSAd_FullScreenAd_OnAdReceived", "_requestTime_"
                    + adapter.requestTime);
        } else {
            // The failure code here is -1, and unlike onError this path sends no event.
            adapter.onFullscreenLoadFailed(adapter.adName, -1);
        }
    }
}
