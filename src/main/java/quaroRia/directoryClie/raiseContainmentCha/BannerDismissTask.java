/*
 * Runnable that asks each adapter registered in AdManager.platformListeners to hide its banner,
 * then records that no banner is visible.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import java.util.Collection;

import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

final class BannerDismissTask implements Runnable {

    @Override
    public void run() {
        Collection<AdBase> adList = AdManager.platformListeners.values();
        for (AdBase ol : adList) {
            ol.hideBanner();
        }
        AdStateBase.bannerVisible = false;
    }
}
