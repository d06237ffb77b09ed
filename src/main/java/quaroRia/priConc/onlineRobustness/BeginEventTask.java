/*
 * Reports the start of a named event to each analytics library that is enabled in this process.
 * The event name is "beginEvent_" plus the event id. asCommunication.parSyntax creates this task
 * with the current activity and posts it to the UI thread. Umeng is called unconditionally.
 * TalkingData, Kochava and GameAnalytics are called only when their flags are set. Reyun sits in
 * its own try, so an exception in the first group still lets Reyun report.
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

final class BeginEventTask implements Runnable {
    final String eventId;
    final Activity activity;

    BeginEventTask(String eventId, Activity activity) {
        this.eventId = eventId;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            AdLog.log("UMMobclickController", "beginEvent eventId :" + eventId);
            MobclickAgent.onEvent(activity, "beginEvent_" + eventId);
            if (suOrdIm.talkingDataEnabled) {
                TCAgent.onEvent(activity, "beginEvent_" + eventId);
            }
            // Kochava also needs Tracker.isConfigured(), so events are skipped until configuration
            // has finished. The raw id is sent as the event name and the prefixed name as its
            // data.
            if (asCommunication.kochavaEnabled && Tracker.isConfigured()) {
                Tracker.sendEvent(eventId, "beginEvent_" + eventId);
            }
            if (asCommunication.gameAnalyticsEnabled) {
                GameAnalytics.addDesignEventWithEventId( "beginEvent_" + eventId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(asCommunication.TAG, e.getMessage());
        }
        try {
            if (asCommunication.reyunEnabled) {
                Tracking.setEvent("beginEvent_" + eventId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(asCommunication.TAG, e.getMessage());
        }
    }
}
