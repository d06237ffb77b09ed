/*
 * Marks a page as started and is posted by asCommunication.literalCompositionMagic. Umeng's
 * onPageStart receives the page name, which fits the manual page mode set in initUmeng.
 * TalkingData receives the same name when enabled. Reyun, when enabled, records the bare page name
 * as an event inside its own try. EndPageViewTask closes the page by the same name.
 */
package quaroRia.priConc.onlineRobustness;

import android.app.Activity;

import com.reyun.tracking.sdk.Tracking;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.suOrdIm;

final class BeginPageViewTask implements Runnable {
    final String pageName;
    final Activity activity;

    BeginPageViewTask(String pageName, Activity activity) {
        this.pageName = pageName;
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLog.log("测试", "beginLogPageView" + pageName);
        MobclickAgent.onPageStart(pageName);
        if (suOrdIm.talkingDataEnabled) {
            TCAgent.onPageStart(activity, pageName);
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
