package quaroRia.priConc.onlineRobustness;

import android.app.Activity;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.suOrdIm;

/**
 * Resume counterpart of PauseTask. It also sets asCommunication.resumed, which starts out true, and
 * offers the privacy settings screen (once per process).
 */
final class ResumeTask implements Runnable {
    final Activity activity;

    ResumeTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MobclickAgent.onResume(activity);

        if (suOrdIm.talkingDataEnabled) {
            TCAgent.onResume(activity);
        }
        if (!asCommunication.resumed) {
            asCommunication.resumed = true;
        }
        asCommunication.showPrivacySetting(activity);
    }
}
