/*
 * Receives Mintegral banner callbacks for one MintegralAdAdapter, turns them into state changes on
 * that adapter, and reports each one as an analytics event through asCommunication.optionPro. Load
 * failures are forwarded and then retried until the adapter's failure counter passes its limit. A
 * load success marks the banner ready and may show it at once, guarded by the shared static banner
 * flags in AdStateBase. The other callbacks only log and report.
 */
package quaroRia.directoryClie.raiseContainmentCha.adapter;

import quaroRia.directoryClie.raiseContainmentCha.AdManager;
import quaroRia.directoryClie.raiseContainmentCha.AdStateBase;

import com.mintegral.msdk.out.BannerAdListener;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;
import quaroRia.priConc.onlineRobustness.asCommunication;

/**
 * Mintegral Banner 广告加载监听器
 */
class MintegralBannerListener implements BannerAdListener {

    final MintegralAdAdapter outer;

    MintegralBannerListener(MintegralAdAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onLoadFailed(String s) {
        // Banner 加载失败时的回调
        outer.onBannerLoadFailed(outer.adName, 0);
        asCommunication.optionPro("A_MintegralAd_BannerAd_onLoadFailed", s + "_requestTime_" + outer.bannerRequestTime);
        AdLog.logDebug(outer.logTag, outer.adName + " onBannerFailed  adError== " + s);
        // Retry rule: each failure re-requests while loadFailCount is at most maxLoadFailCount.
        // For example, with a limit of 2, failures seen at counts 0, 1 and 2 retry, and the
        // failure at count 3 stops. The failure is forwarded and reported before this check, so it
        // is recorded even when no retry follows.
        if (outer.loadFailCount > outer.maxLoadFailCount) {
            AdLog.logDebug("测试", outer.adName + "banenr 超过最大失败次数了");
            return;
        }
        outer.bannerReady = false;
        outer.requestBanner();
        // The counter is raised after requestBanner is issued, so the check above sees the count
        // from before this retry.
        outer.loadFailCount++;
    }

    @Override
    public void onLoadSuccessed() {
        // Banner 加载成功
        AdLog.logInfo(outer.logTag, outer.adName + " on load successed");
        outer.onBannerLoaded(outer.adName);
        asCommunication.optionPro("A_MintegralAd_BannerAd_onLoadSuccessed", "_requestTime_" + outer.bannerRequestTime);
        outer.bannerReady = true;
        // Shows at once only when the banner should be visible, bannerBlocked is not yet set and
        // AdManager allows ads now; otherwise the banner just stays ready.
        if (AdStateBase.bannerVisible && !AdStateBase.bannerBlocked && AdManager.isAdAllowedNow()) {
            AdLog.logDebug(outer.logTag, outer.adName + " onBannerLoaded ");
            // Set before showBanner, so later load successes skip this branch while the flag stays
            // set.
            AdStateBase.bannerBlocked = true;
            outer.showBanner();
            contAtomicSu.reportEvent("onBannerAdShow", outer.getAdName());
        }
    }

    @Override
    public void onClick() {
        AdLog.logInfo(outer.logTag, outer.adName + " onAdClick");
        asCommunication.optionPro("A_MintegralAd_BannerAd_onClick", null);
    }

    @Override
    public void onLeaveApp() {
        AdLog.logInfo(outer.logTag, outer.adName + " leave app");
        asCommunication.optionPro("A_MintegralAd_BannerAd_onLeaveApp", null);
    }

    @Override
    public void showFullScreen() {
        AdLog.logInfo(outer.logTag, outer.adName + " showFullScreen");
        asCommunication.optionPro("A_MintegralAd_BannerAd_showFullScreen", null);
    }

    @Override
    public void closeFullScreen() {
        AdLog.logInfo(outer.logTag, outer.adName + " closeFullScreen");
        asCommunication.optionPro("A_MintegralAd_BannerAd_closeFullScreen", null);
    }

    @Override
    public void onCloseBanner() {
        AdLog.logDebug(outer.logTag, outer.adName + "onCloseBanner");
        asCommunication.optionPro("A_MintegralAd_BannerAd_onCloseBanner", null);
    }

    @Override
    public void onLogImpression() {
        AdLog.logInfo(outer.logTag, outer.adName + " onLogImpression");
        asCommunication.optionPro("A_MintegralAd_BannerAd_onLogImpression", null);
    }
}
