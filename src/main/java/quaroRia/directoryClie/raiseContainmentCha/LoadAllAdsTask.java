/*
 * Runnable that logs a start message, then asks every platform listener registered in AdManager to
 * load its ads, in the map's iteration order.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

final class LoadAllAdsTask implements Runnable {

    @Override
    public void run() {
        AdLog.info(FullscreenAdState.logTag, "Load start");
        for (AdBase listener : AdManager.platformListeners.values()) { listener.loadAds(); }
    }
}
