package quaroRia.directoryClie.raiseContainmentCha;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

/**
 * Shows the fullscreen ad of the first ready adapter: before init in map order, after init the
 * first ready and enabled one in the fullscreen list's weight order.
 */
final class ShowFullscreenTask implements Runnable {
    @Override
    public void run() {
        AdLog.verbose(FullscreenAdState.logTag, "ShowFullscreen start");
        if (!AdManager.isInitDone()) {
            for (AdBase ad : AdManager.platformListeners.values()) {
                if (ad.isFullscreenReady()) {
                    ad.showFullscreen();
                    return;
                }
            }
        } else {
            for (WeightedAd config : AdManager.sorted(AdManager.adListTwo)) {
                AdBase ad = AdManager.platformListeners.get(config.getAdName());
                if (ad != null && ad.isFullscreenReady() && ad.isEnabled()) {
                    ad.showFullscreen();
                    config.incrementShowCount();
                    return;
                }
            }
        }
        AdLog.info(FullscreenAdState.logTag, "ShowFullscreen error, no ready");
    }
}
