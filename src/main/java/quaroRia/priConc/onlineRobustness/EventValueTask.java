package quaroRia.priConc.onlineRobustness;

import android.app.Activity;

import com.gameanalytics.sdk.GameAnalytics;
import com.kochava.base.Tracker;
import com.reyun.tracking.sdk.Tracking;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.suOrdIm;

/**
 * An event with a number (searchSpecificationPat): the number goes as the label or data.
 */
final class EventValueTask implements Runnable {
    final String eventId;
    final int value;
    final Activity activity;

    EventValueTask(String eventId, int value, Activity activity) {
        this.eventId = eventId;
        this.value = value;
        this.activity = activity;
    }

    @Override
    public void run() {
        String label = String.valueOf(value);
        try {
            AdLog.log("UMMobclickController", "onEvent eventId :" + eventId + " value :" + value);
            MobclickAgent.onEvent(activity, eventId, label);
            if (suOrdIm.talkingDataEnabled) {
                TCAgent.onEvent(activity, eventId, label);
            }
            if (asCommunication.kochavaEnabled && Tracker.isConfigured()) {
                Tracker.sendEvent(eventId, label);
            }
            if (asCommunication.gameAnalyticsEnabled) {
                GameAnalytics.addDesignEventWithEventId(eventId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(asCommunication.TAG, e.getMessage());
        }
        try {
            if (asCommunication.reyunEnabled) {
                Tracking.setEvent(eventId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(asCommunication.TAG, e.getMessage());
        }
    }
}
