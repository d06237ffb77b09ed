/*
 * Runnable that shows the first ready offerwall ad. Once AdManager reports init done, it walks the
 * offerwall list in order and looks each name up among the platform listeners. For the first
 * listener that is a BaseOfferwall and is ready, it counts a show on the list entry and displays
 * it; before init is done it only logs.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import com.simplecreator.advertisement.BaseOfferwall;

import java.util.ArrayList;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

final class ShowOfferwallTask implements Runnable {
    @Override
    public void run() {
        AdLog.info(OfferwallAd.TAG,"积分广告 start");

        if (AdManager.isInitDone() == true) {
            ArrayList<WeightedAd> sortServiceAdList = AdManager.getOfferwallAdList();
            for (int i = 0; i < sortServiceAdList.size(); i++) {
                WeightedAd pAdInfo = sortServiceAdList.get(i);
                AdLog.debug(OfferwallAd.TAG,"当前匹配的广告:" + pAdInfo.getAdName());
                if (pAdInfo != null) {
                    AdBase baseAd = AdManager.platformListeners.get(pAdInfo.getAdName());
                    if (baseAd != null && baseAd instanceof BaseOfferwall) {
                        BaseOfferwall offerwallAd = (BaseOfferwall) baseAd;
                        if (offerwallAd.IsOfferwallReady()) {
                            // Counting the show raises this entry's showCount, which
                            // updateComparValue uses when entries are ordered.
                            pAdInfo.incrementShowCount();
                            offerwallAd.ShowOfferwallAd();
                            // break stops after one ad is shown; if none is ready, nothing is
                            // shown and no count changes.
                            break;
                        }
                    }
                }
            }
        }else {
            AdLog.debug(OfferwallAd.TAG,  "ShowVideo error, no ready");
        }
    }
}
