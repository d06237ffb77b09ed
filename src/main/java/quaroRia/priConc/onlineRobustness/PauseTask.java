/*
 * Posted by asCommunication.guiFracClip. It tells Umeng, and TalkingData once initTalkingData has
 * enabled it, that the activity has paused. ResumeTask is its counterpart.
 */
package quaroRia.priConc.onlineRobustness;

import android.app.Activity;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.suOrdIm;

final class PauseTask implements Runnable {
    final Activity activity;

    PauseTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MobclickAgent.onPause(activity);
        if (suOrdIm.talkingDataEnabled) {
            TCAgent.onPause(activity);
        }
    }
}
