/*
 * Marks a page as ended and is posted by asCommunication.mutaTem. Umeng's onPageEnd, and
 * TalkingData's when enabled, receive the page name given to the matching BeginPageViewTask.
 * Reyun, when enabled, records the bare page name in its own try, so the begin and end of a page
 * look the same there.
 */
package quaroRia.priConc.onlineRobustness;

import android.app.Activity;

import com.reyun.tracking.sdk.Tracking;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.suOrdIm;

final class EndPageViewTask implements Runnable {
    final String pageName;
    final Activity activity;

    EndPageViewTask(String pageName, Activity activity) {
        this.pageName = pageName;
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLog.log("测试", "endLogPageView" + pageName);
        MobclickAgent.onPageEnd(pageName);
        if (suOrdIm.talkingDataEnabled) {
            TCAgent.onPageEnd(activity, pageName);
        }
        try {
            if (asCommunication.reyunEnabled) {
                Tracking.setEvent(pageName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AdLog.log(asCommunication.TAG, e.getMessage());
        }
    }
}
