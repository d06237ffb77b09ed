/*
 * Shows one banner on the UI thread. It first resets adapters that are past their retry limit,
 * then marks the banner visible. It stops there if AdManager disallows ads or the banner is
 * blocked. After initialisation it walks the banner list in order and attaches the first ready,
 * enabled adapter, counting and reporting the show. Before initialisation it only reports the
 * first ready, enabled registered adapter.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

import java.util.ArrayList;
import java.util.Iterator;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

final class ShowBannerTask implements Runnable {
    ShowBannerTask() {
    }

    public void run() {

        Iterator iterator = AdManager.platformListeners.values().iterator();
        while (iterator.hasNext()) {
            AdBase s = (AdBase) iterator.next();
            // The test is strictly greater: with a limit of 3, a count of 4 triggers the reset and
            // a count of 3 does not.
            if (s.getRetryCount() > s.getMaxRetryCount()) {
                AdLog.info("测试", "banenr " + s.getAdName() + "调用重置了");
                s.setRetryCount(0);
                s.resetBanner();
            }
        }

        AdLog.info("测试", "显示banner广告>>>");
        // Set before the gating checks, so the flag records the request even when nothing is
        // shown.
        AdStateBase.bannerVisible = true;


        if (!AdManager.isAdAllowedNow()) {
            return;
        }
        if(AdStateBase.bannerBlocked){
            return;
        }

        if (AdManager.isInitDone()) {
            AdLog.verbose(BannerController.logTag, "Show UseWeightArithmetic");
            ArrayList<WeightedAd> adListCopy = AdManager.getBannerAdList();
            if (!AdStateBase.bannerVisible) {
                AdLog.verbose(BannerController.logTag, "isShow:" + AdStateBase.bannerVisible);
                return;
            }
            AdLog.verbose(BannerController.logTag, "isShow:" + AdStateBase.bannerVisible);
            for (int mi = 0; mi < adListCopy.size(); mi++) {
                WeightedAd config = (WeightedAd) adListCopy.get(mi);
                AdLog.verbose(BannerController.logTag, "Show check: " + config.getAdName());

                try {
                    AdBase adp = (AdBase) AdManager.platformListeners.get(config.getAdName());
                    if (adp == null) {
                        continue;
                    }
                    if (adp.isBannerReady() && adp.isEnabled() && adp.isBannerReady() && adp.isEnabled()) {
                        AdLog.verbose(BannerController.bannerTag, "showADBanner!");
                        adp.attachBannerView();
                        config.incrementShowCount();
                        contAtomicSu.reportEvent("onBannerAdShow", config.getAdName());
                        // Returning on the first match shows at most one banner per run.
                        return;
                    }
                } catch (Exception e) {
                    // A failing adapter is logged, and the loop moves on to the next entry.
                    e.printStackTrace();
                    AdLog.info("测试", e.getMessage());
                }
            }

        } else {
            // Reuses the iterator variable for a fresh pass over the registered adapters.
            iterator = AdManager.platformListeners.values().iterator();

            while (iterator.hasNext()) {
                AdBase ad = (AdBase) iterator.next();
                if (ad.isBannerReady() && ad.isEnabled()) {
                    AdLog.verbose(BannerController.bannerTag, "showFacebookBanner");
                    contAtomicSu.reportEvent("onBannerAdShow", ad.getAdName());
                    return;
                }
            }
        }
    }
}
