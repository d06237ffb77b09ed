/*
 * Runnable that starts loading splash ads for one SplashAdManager. When AdManager supplies a
 * non-empty ordered list, only ads named in that list and present in the manager's adMap are
 * loaded, in list order; otherwise every non-null ad in adMap is loaded.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import java.util.ArrayList;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

class LoadStartScreenTask implements Runnable {
    LoadStartScreenTask(SplashAdManager m) {
        manager = m;
    }
    @Override
    public void run() {

        AdLog.log(SplashAdManager.TAG, "Load LoadStartSreen 1");


        ArrayList<WeightedAd> sortOfferwallAdList = AdManager.getAdListFive();
        if (sortOfferwallAdList != null && sortOfferwallAdList.size() > 0) {
            AdLog.log(SplashAdManager.TAG, "Load LoadStartSreen sortOfferwallAdList==" + sortOfferwallAdList);
            for (WeightedAd baseAd : sortOfferwallAdList) {
                AdLog.log(SplashAdManager.TAG, "Load baseAd==" + baseAd);
                // Null entries and names missing from adMap are skipped rather than failing the
                // whole load.
                if (baseAd == null) {
                    continue;
                }
                AdLog.log(SplashAdManager.TAG, "Load baseAd.getAdName==" + baseAd.getAdName());
                AdBase adBase = manager.adMap.get(baseAd.getAdName());
                if (adBase != null) {
                    adBase.loadAd();
                }
            }
        } else {
            // Fallback for a null or empty list: load every ad the manager holds, whatever its
            // weight.
            if (manager.adMap != null) {
                AdLog.debug(SplashAdManager.TAG, "LoadStartSreen is not null");
                for (AdBase adBase : manager.adMap.values()) {
                    if (adBase != null) {
                        AdLog.debug(SplashAdManager.TAG, "LoadStartSreen is not baseAd==" + adBase.getAdName() + "  ");
                        adBase.loadAd();
                    }
                }
            }
        }
    }

    final SplashAdManager manager;
}
