/*
 * Runnable that calls refresh on every adapter in AdManager.platformListeners, on whichever thread
 * runs it.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

final class AdRefreshTask implements Runnable {
    AdRefreshTask() {
    }

    public void run() {
        for (AdBase baseAd : AdManager.platformListeners.values()) {
            baseAd.refresh();
        }
    }
}
