/*
 * Reports the end of a named event under "endEvent_" plus the event id.
 * asCommunication.coDelegateSema posts it to the UI thread. Umeng is called unconditionally.
 * TalkingData, Kochava and GameAnalytics are called only when their flags are set, and Kochava
 * additionally only once Tracker.isConfigured() is true. Reyun runs in a separate try, so a
 * failure in the first group still lets Reyun record the end.
 */
package quaroRia.priConc.onlineRobustness;

import android.app.Activity;

import com.gameanalytics.sdk.GameAnalytics;
import com.kochava.base.Tracker;
import com.reyun.tracking.sdk.Tracking;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.suOrdIm;

final class EndEventTask implements Runnable {
    final String eventId;
    final Activity activity;

    EndEventTask(String eventId, Activity activity) {
        this.eventId = eventId;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            AdLog.log("UMMobclickController", "endEvent eventId :" + eventId);
            MobclickAgent.onEvent(activity, "endEvent_" + eventId);
            if (suOrdIm.talkingDataEnabled) {
                TCAgent.onEvent(activity, "endEvent_" + eventId);
            }
            // The raw id is the Kochava event name and the prefixed name is its data, the same as
            // in BeginEventTask.
            if (asCommunication.kochavaEnabled && Tracker.isConfigured()) {
                Tracker.sendEvent(eventId, "endEvent_" + eventId);
            }
            if (asCommunication.gameAnalyticsEnabled) {
                GameAnalytics.addDesignEventWithEventId("endEvent_" + eventId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(asCommunication.TAG, e.getMessage());
        }
        try {
            if (asCommunication.reyunEnabled) {
                Tracking.setEvent("endEvent_" + eventId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(asCommunication.TAG, e.getMessage());
        }
    }
}
