package quaroRia.priConc.onlineRobustness;

import android.app.Activity;
import android.text.TextUtils;

import com.gameanalytics.sdk.GameAnalytics;
import com.kochava.base.Tracker;
import com.reyun.tracking.sdk.Tracking;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.suOrdIm;

/**
 * The custom event behind optionPro. Umeng and TalkingData get the label when there is one (the ad
 * adapters often pass null); Kochava gets it as its data. Reyun has its own try, like
 * BeginEventTask.
 */
class CustomEventTask implements Runnable {
    final Activity activity;
    final String eventId;
    final String label;

    CustomEventTask(Activity activity, String eventId, String label) {
        this.activity = activity;
        this.eventId = eventId;
        this.label = label;
    }

    @Override
    public void run() {
        try {
            AdLog.log("UMMobclickController", "onEvent eventId :" + eventId + " label :" + label);
            if (TextUtils.isEmpty(label)) {
                MobclickAgent.onEvent(activity, eventId);
                if (suOrdIm.talkingDataEnabled) {
                    TCAgent.onEvent(activity, eventId);
                }
            } else {
                MobclickAgent.onEvent(activity, eventId, label);
                if (suOrdIm.talkingDataEnabled) {
                    TCAgent.onEvent(activity, eventId, label);
                }
            }
            if (asCommunication.kochavaEnabled && Tracker.isConfigured()) {
                Tracker.sendEvent(eventId, label == null ? "" : label);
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
