/*
 * Listener callback that does one-time ad setup when custom options arrive: it runs initOptions,
 * then createAdManagers, then marks AdManager initialized.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.slotStCall.CustomOptionsListener;

final class AppCustomOptionsCallback implements CustomOptionsListener {
    @Override
    public void setAppCustomOptions(){
        AdLog.debug(AdManager.logTag, "isGetCppOption " + AdManager.initialized + " FullscreenAd.isAlreadyInit "
                + FullscreenAdState.alreadyInit + " VideoAd.isAlreadyInit " + VideoAdState.alreadyInit + " BannerAd.isAlreadyInit " +
                BannerController.needsInit);
        // Setup runs only while none of the four flags is set; setting initialized afterward turns
        // repeat callbacks into no-ops.
        if (!AdManager.initialized && !FullscreenAdState.alreadyInit && !VideoAdState.alreadyInit && !BannerController.needsInit) {
            AdManager.initOptions();
            AdManager.createAdManagers();
            AdManager.initialized = true;
        }
    }
}
