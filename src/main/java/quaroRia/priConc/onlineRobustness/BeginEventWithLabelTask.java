/*
 * Reports the start of a labelled event and is posted to the UI thread by
 * asCommunication.flagRaise. Umeng, and TalkingData when enabled, receive "beginEvent_" plus the
 * id with the label attached. Reyun and GameAnalytics receive only the prefixed name, without the
 * label. Unlike BeginEventTask, the Umeng and TalkingData calls are outside any try, so an
 * exception there ends run() before Reyun and GameAnalytics are reached.
 */
package quaroRia.priConc.onlineRobustness;

import android.app.Activity;

import com.gameanalytics.sdk.GameAnalytics;
import com.reyun.tracking.sdk.Tracking;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.suOrdIm;

final class BeginEventWithLabelTask implements Runnable {
    final Activity activity;
    final String eventId;
    final String label;

    BeginEventWithLabelTask(Activity activity, String eventId, String label) {
        this.activity = activity;
        this.eventId = eventId;
        this.label = label;
    }

    @Override
    public void run() {
        MobclickAgent.onEvent(activity, "beginEvent_" + eventId, this.label);
        if (suOrdIm.talkingDataEnabled) {
            TCAgent.onEvent(activity, "beginEvent_" + eventId, this.label);
        }

        try {
            if (asCommunication.reyunEnabled) {
                Tracking.setEvent("beginEvent_" + eventId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(asCommunication.TAG, e.getMessage());
        }
        // Each library has its own try, so a Reyun exception still lets GameAnalytics report.
        try {
            if (asCommunication.gameAnalyticsEnabled) {
                GameAnalytics.addDesignEventWithEventId("beginEvent_" + eventId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(asCommunication.TAG, e.getMessage());
        }
    }
}
