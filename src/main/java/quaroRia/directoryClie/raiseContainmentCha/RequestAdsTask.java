package quaroRia.directoryClie.raiseContainmentCha;

import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

/**
 * Requests the ads of every enabled adapter.
 */
final class RequestAdsTask implements Runnable {
    @Override
    public void run() {
        for (AdBase ad : AdManager.platformListeners.values()) {
            if (ad.isEnabled()) {
                ad.requestAd(AdManager.currentActivity);
            }
        }
    }
}
