/*
 * Receives TopOn banner callbacks for one TopOnAdapter, forwards load success and failure to the
 * adapter, and reports every callback as an analytics event. This listener clears bannerReady on
 * show and on close but never sets it; load success goes through the adapter's onBannerLoaded
 * instead. Auto-refresh callbacks only log and report, so adapter state stays unchanged.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.priConc.onlineRobustness.asCommunication;

/**
 * TopOn Banner 广告加载监听器
 */
class TopOnBannerListener implements ATBannerListener {

    final TopOnAdapter outer;

    TopOnBannerListener(TopOnAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onBannerLoaded() {
        AdLog.logDebug(outer.logTag, "mATBannerListener onBannerLoaded ");
        outer.onBannerLoaded(outer.adName);
        asCommunication.optionPro("A_ToponAd_BannerAd_OnAdReceived", "_requestTime_" + outer.bannerRequestTime);
    }

    @Override
    public void onBannerFailed(AdError adError) {
        // 加载出错时回调此方法
        AdLog.logDebug(outer.logTag, "onBannerFailed adError " + adError.getDesc() + "Platform:" + adError.getPlatformCode() + "," + adError.getPlatformMSG());
        // The SDK's error code goes through Integer.valueOf and is passed as the failure code,
        // whereas the Mintegral and OneWay listeners pass a fixed 0.
        outer.onBannerLoadFailed(outer.adName, Integer.valueOf(adError.getCode()));
        asCommunication.optionPro("A_TopOnAd_BannerAd_onBannerFailed", adError.getCode() + "_requestTime_" + outer.bannerRequestTime);
    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo) {
        AdLog.logDebug(outer.logTag, "ATBannerListener  onBannerClicked  ");
        asCommunication.optionPro("A_TopOnAd_BannerAd_onBannerClicked", null);
    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {
        // Banner广告展示时回调此方法
        outer.bannerReady = false;
        AdLog.logDebug(outer.logTag, "ATBannerListener onBannerShow ");
        asCommunication.optionPro("A_TopOnAd_BannerAd_onBannerShow", null);
    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo) {
        // Banner广告关闭时回调此方法
        AdLog.logDebug(outer.logTag, "ATBannerListener onBannerShow ");
        asCommunication.optionPro("A_TopOnAd_BannerAd_onBannerClose", null);
        outer.bannerReady = false;
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
        // Banner广告自动轮播展示时回调此方法
        AdLog.logDebug(outer.logTag, "ATBannerListener onBannerAutoRefreshed " + atAdInfo.printInfo());
        asCommunication.optionPro("A_TopOnAd_BannerAd_onBannerAutoRefreshed", null);
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        // Banner广告自动轮播展示时，请求新的广告出错时回调此方法
        AdLog.logDebug(outer.logTag, "ATBannerListener onBannerAutoRefreshFail " + adError.getDesc() + "Platform:" + adError.getPlatformCode() + "," + adError.getPlatformMSG());
        asCommunication.optionPro("A_TopOnAd_BannerAd_onBannerAutoRefreshFail", null);
    }
}
