package quaroRia.directoryClie.raiseContainmentCha;

import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

/**
 * Puts every weighted adapter's banner into the banner layout of the game activity.
 */
final class InitBannerTask implements Runnable {
    @Override
    public void run() {
        BannerController.needsInit = false;
        for (AdBase ad : AdManager.platformListeners.values()) {
            new AddBannerTask(ad).run();
        }
    }
}
