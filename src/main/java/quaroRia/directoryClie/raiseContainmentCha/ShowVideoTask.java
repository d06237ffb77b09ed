/*
 * Shows one video ad on the UI thread. It first reads device memory to decide whether one named
 * provider may play. Before AdManager initialisation it plays the first ready registered adapter.
 * After initialisation it walks the fourth ad list in order and plays the first ready, enabled
 * adapter. Each show reports events, registers the adapter with the lifecycle tracker and
 * increments AdManager's play count. When nothing plays, a memory refusal is reported if one
 * occurred; otherwise AdVideoHelper is tried when backup video is on.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import sdk.platform.app.device.DeviceInfo;

import quaroRia.priConc.onlineRobustness.asCommunication;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

import java.util.ArrayList;
import java.util.Iterator;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.lifecycle.ActivityLifecycleTracker;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

final class ShowVideoTask implements Runnable {
    ShowVideoTask() {
    }

    public void run() {
        AdLog.verbose(VideoAdState.logTag, "ShowVideo start");
        // Defaults to allowing the show, so a failed or unparsable memory read does not block it.
        boolean sw = true;
        try {
            String memoryStr[] = DeviceInfo.getMemoryInfo(AdManager.activityHelper);
            // Index 1 of the memory info is read as a string ending in MB. A value without MB
            // leaves sw at true.
            String value = memoryStr[1];
            if (value.indexOf("MB") != -1) {
                String value2 = value.replace("MB", "");
                float f_value = Float.valueOf(value2);
                // Only values above 100 MB allow a show: 120 MB does, 90 MB does not.
                if (f_value > 100) {
                    sw = true;
                    //show video ui
                } else {
                    sw = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Before initialisation only readiness is checked, not the enabled flag.
        if (!AdManager.isInitDone()) {
            Iterator iterator = AdManager.platformListeners.values().iterator();

            while (iterator.hasNext()) {
                AdBase v = (AdBase) iterator.next();
                if (v.isVideoReady()) {
                    v.showVideo();
                    ActivityLifecycleTracker.getInstance().setListener(v, false);
                    AdManager.incrementAdPlayTimes();
                    asCommunication.optionPro("Ad_Video_onVideoShow", v.getAdName());
                    asCommunication.optionPro("event_8", null);
                    return;
                }
            }
            // The backup needs both the flag and AdVideoHelper's readiness.
            if (VideoAdState.useBackupVideo && AdVideoHelper.isReady()) {
                AdVideoHelper.show();
            } else {
                AdLog.info(VideoAdState.logTag, "ShowVideo error, no ready");
            }
        } else {
            boolean isError = false;
            ArrayList<WeightedAd> adListCopy = AdManager.getAdListFour();
            for (int mi = 0; mi < adListCopy.size(); mi++) {
                WeightedAd config = (WeightedAd) adListCopy.get(mi);
                AdLog.info(VideoAdState.logTag, "当前匹配的广告:" + config.getAdName());

                AdBase adp = (AdBase) AdManager.platformListeners.get(config.getAdName());
                if (adp == null) {
                    continue;
                }
                if (adp.isVideoReady() && adp.isEnabled()) {
                    // One provider, matched by name, plays only when sw allows it. Every other
                    // ready, enabled adapter plays regardless of memory.
                    if (!adp.getAdName().equals("Unity3d")) {
                        asCommunication.optionPro("Ad_Video_onVideoShow", adp.getAdName());
                        asCommunication.optionPro("event_8", null);
                        adp.showVideo();
                        ActivityLifecycleTracker.getInstance().setListener(adp, false);
                        config.incrementShowCount();
                        AdManager.incrementAdPlayTimes();
                        return;
                    } else if (sw) {
                        asCommunication.optionPro("Ad_Video_onVideoShow", adp.getAdName());
                        asCommunication.optionPro("event_8", null);
                        adp.showVideo();
                        ActivityLifecycleTracker.getInstance().setListener(adp, false);
                        config.incrementShowCount();
                        AdManager.incrementAdPlayTimes();
                        return;
                    } else {
                        // Records the memory refusal and keeps looking, so a later ready adapter
                        // can still play.
                        isError = true;
                    }
                }
            }
            // When no adapter has played, a recorded memory refusal takes priority over the backup
            // video.
            if (isError) {
                asCommunication.optionPro("Ad_Video_onVideoFailByLowMemorry", null);
                contAtomicSu.reportEvent("OnShowVideoFailByLowMemorry");
            } else if (VideoAdState.useBackupVideo && AdVideoHelper.isReady()) {
                AdVideoHelper.show();
            } else {
                AdLog.info(VideoAdState.logTag, "ShowVideo error, no ready");
            }
        }

    }
}
