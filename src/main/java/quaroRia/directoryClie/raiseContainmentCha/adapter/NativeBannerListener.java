/*
 * Handles banner express-ad load results for the PangolinAdProvider given at construction. An
 * error calls onBannerLoadFailed, logs, and passes the code and bannerRequestTime to
 * asCommunication.optionPro. A successful load keeps the first ad in adapter.bannerExpressAd, sets
 * its slide interval, attaches the adapter's expressAdInteractionListener and calls render, so
 * later banner events come through that listener.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.priConc.onlineRobustness.asCommunication;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import quaroRia.directoryClie.util.log.AdLog;

class NativeBannerListener implements TTAdNative.NativeExpressAdListener {

    final PangolinAdProvider adapter;

    NativeBannerListener(PangolinAdProvider adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onError(int code, String message) {
        adapter.onBannerLoadFailed(adapter.adName, code);
        AdLog.info(PangolinAdProvider.TAG, adapter.adName
                + " addBanner--onError  code=="
                + code + ",message:" + message);
        // For example code 5 with bannerRequestTime 800 gives "5_requestTime_800".
        asCommunication.optionPro("A_Pangolin_BannerAd_OnAdFailedToLoad",
                String.valueOf(code) + "_requestTime_" + adapter.bannerRequestTime);
    }

    //获取到广告信息
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        // The list is concatenated into the log as-is, so a null list logs as null before the
        // guard below returns.
        AdLog.info(PangolinAdProvider.TAG, adapter.adName + " addBanner--onNativeExpressAdLoad" + ads);
        // A null or empty list returns here without calling any adapter failure hook.
        if (ads == null || ads.size() == 0) {
            return;
        }
        // This overwrites any earlier banner reference; nothing here releases the previous ad.
        adapter.bannerExpressAd = ads.get(0);
        // 30 * 1000 evaluates to 30000, passed as the slide interval.
        adapter.bannerExpressAd.setSlideIntervalTime(30 * 1000);
        // The listener is attached before render so that render and show callbacks reach the
        // adapter.
        adapter.bannerExpressAd.setExpressInteractionListener(adapter.expressAdInteractionListener);
        adapter.bannerExpressAd.render();
    }
}
