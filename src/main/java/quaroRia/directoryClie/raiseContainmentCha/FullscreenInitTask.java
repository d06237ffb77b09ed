/*
 * Runnable that prepares fullscreen ads: it records the host activity, reads from ConfigStore
 * whether interval optimization is on, and initializes each eligible platform listener with that
 * activity. FullscreenAdState.alreadyInit is set only after the loop completes, so any exception
 * leaves the flag unset and is only logged.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;
import runtime.app.util.HostActivity;


import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;

final class FullscreenInitTask implements Runnable {
    @Override
    public void run() {
        try {
            AdManager.currentActivity = (HostActivity) contAtomicSu.getActivity();
            // Exact string match: only the config value "true" turns this on, and any other value
            // gives false; a null value would throw into the outer catch.
            FullscreenAdState.optimizeVideoInterval = ConfigStore.getConfig("enable_optimize_video_interval").
                    equals("true");
            try {
                AdLog.info("cinpe", "[插屏广告间隔优化是否开启:]"+FullscreenAdState.optimizeVideoInterval);
            } catch (Exception e) {
                e.printStackTrace();

            }
            for (AdBase ad : AdManager.platformListeners.values()) {
                // Same eligibility test as the banner path: skip the excluded ad name and any ad
                // without a weight.
                if (!ad.getAdName().equals("Mopub") && ad.isWeightHas()) {
                    AdLog.debug(FullscreenAdState.logTag, ad.getAdName() + " isWeightHas :" + ad.isWeightHas());
                    ad.initWithActivity(AdManager.currentActivity);
                }
            }
            FullscreenAdState.alreadyInit = true;
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.debug("fullscreen init", e.getMessage());
        }
    }
}
