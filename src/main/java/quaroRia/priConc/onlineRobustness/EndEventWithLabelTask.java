/*
 * Reports the end of a labelled event and is posted to the UI thread by
 * asCommunication.coDataOverflow. Umeng, and TalkingData when enabled, receive "endEvent_" plus
 * the id with the label. Reyun and GameAnalytics receive the prefixed name without it. The Umeng
 * and TalkingData calls are not wrapped, so an exception there ends run() before the other two
 * libraries are tried.
 */
package quaroRia.priConc.onlineRobustness;

import android.app.Activity;

import com.gameanalytics.sdk.GameAnalytics;
import com.reyun.tracking.sdk.Tracking;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.suOrdIm;

final class EndEventWithLabelTask implements Runnable {
    final Activity activity;
    final String eventId;
    final String label;

    EndEventWithLabelTask(Activity activity, String eventId, String label) {
        this.activity = activity;
        this.eventId = eventId;
        this.label = label;
    }

    @Override
    public void run() {
        MobclickAgent.onEvent(activity, "endEvent_" + eventId, this.label);
        if (suOrdIm.talkingDataEnabled) {
            TCAgent.onEvent(activity, "endEvent_" + eventId, this.label);
        }
        try {
            if (asCommunication.reyunEnabled) {
                Tracking.setEvent("endEvent_" + eventId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(asCommunication.TAG, e.getMessage());
        }
        // A separate try keeps GameAnalytics reporting even if Reyun throws.
        try {
            if (asCommunication.gameAnalyticsEnabled) {
                GameAnalytics.addDesignEventWithEventId("endEvent_" + eventId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(asCommunication.TAG, e.getMessage());
        }
    }
}
