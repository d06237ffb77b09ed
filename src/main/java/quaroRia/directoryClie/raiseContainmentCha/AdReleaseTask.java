/*
 * Runnable that releases each adapter in AdManager.platformListeners; an exception is printed and
 * ends the loop, leaving later adapters unreleased.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

final class AdReleaseTask implements Runnable {
    @Override
    public void run() {
        try {
            for (AdBase baseAd : AdManager.platformListeners.values()) {
                baseAd.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
