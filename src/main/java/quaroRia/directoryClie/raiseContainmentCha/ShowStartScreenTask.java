/*
 * Runnable that shows at most one splash ad and closes the splash screen when none could be shown.
 * It first runs AdManager.manageInner, then prefers the ordered list from getAdListFive, picking
 * the first entry whose ad exists in the manager's adMap and reports a loaded splash. With a null
 * or empty list it takes the first loaded ad in adMap's iteration order. A show sets
 * manager.isShown, and if that flag is still false at the end, closeSplash finishes the splash
 * activity and clears the manager.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import java.util.ArrayList;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

class ShowStartScreenTask implements Runnable {
    @Override
    public void run() {
        AdLog.info(SplashAdManager.TAG, "ShowStartSreenAd start");

        /**
         * 对广告进行内部管理操作
         */
        AdManager.manageInner();
        ArrayList<WeightedAd> sortServiceAdList = AdManager.getAdListFive();
        AdLog.info(SplashAdManager.TAG, "ShowStartSreenAd start  sortServiceAdList==" + sortServiceAdList);

        if (sortServiceAdList != null && sortServiceAdList.size() > 0) {
            for (int i = 0; i < sortServiceAdList.size(); i++) {
                WeightedAd pAdInfo = sortServiceAdList.get(i);
                AdLog.debug(SplashAdManager.TAG, "ShowStartSreenAd 当前匹配的广告:pAdInfo==" + pAdInfo);
                if (pAdInfo != null) {
                    AdLog.debug(SplashAdManager.TAG, "ShowStartSreenAd 当前匹配的广告:" + pAdInfo.getAdName() + "   getWeight==" + pAdInfo.getWeight());
                    AdBase adBase = manager.adMap.get(pAdInfo.getAdName());
                    // An ad that is present but not loaded is passed over, so a later entry can
                    // win: with list [A, B] where only B is loaded, B is shown.
                    if (adBase != null && adBase.isSplashLoaded()) {
                        AdLog.debug(SplashAdManager.TAG, "ShowStartSreenAd 当前匹配的广告:1" + pAdInfo.getAdName());
                        adBase.showSplash();
                        manager.isShown = true;
                        break;
                    }
                }
            }
        } else {
            if (manager.adMap != null) {
                AdLog.debug(SplashAdManager.TAG, "startScreenAds is not null111 startScreenAds==" + manager.adMap);
                for (AdBase adBase : manager.adMap.values()) {
                    if (adBase != null && adBase.isSplashLoaded()) {
                        AdLog.info(SplashAdManager.TAG, "ShowStartSreenAd start  baseAd==" + adBase.getAdName());
                        adBase.showSplash();
                        manager.isShown = true;
                        break;
                    }
                }
            }
        }
        AdLog.log(SplashAdManager.TAG, "splashActivity is null isShow" + manager.isShown);
        // Closing when nothing was shown keeps the splash screen from staying open without an ad;
        // closeSplash also runs onDestroy.
        if (!manager.isShown) {
            AdLog.info(SplashAdManager.TAG, " 关闭插屏界面");
            manager.closeSplash();
        }
    }
    ShowStartScreenTask(SplashAdManager m) {
        manager = m;
    }

    final SplashAdManager manager;
}
