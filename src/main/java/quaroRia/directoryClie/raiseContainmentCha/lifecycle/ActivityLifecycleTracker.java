/*
 * Follows activity lifecycle callbacks to remember the latest created activity whose local class
 * name is a listed ad screen, and whether a listed screen has since been destroyed. The shared
 * instance comes from InstanceHolder. Only when a debug marker file exists do scheduleClose and
 * the Vungle timeout post CloseTask or DelayedFinishTask, which finish that activity if it is
 * still alive and notify the listener set by setListener. Otherwise the tracker only logs.
 */
package quaroRia.directoryClie.raiseContainmentCha.lifecycle;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.io.File;
import java.util.Arrays;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "quaroRia.directoryClie.raiseContainmentCha.fi2koirqmp.drm3q";
    AdBase listener;
    /**
     * Set when a listed ad activity is destroyed; the close tasks check it so that a finished
     * screen is not finished again.
     */
    boolean destroyed = false;

    Activity activity;
    /**
     * Passed unchanged to the listener's onAdActivityClosed; the tracker itself never reads it.
     */
    boolean autoClose = false;
    private boolean debugOpen = false;
    private static final long CLOSE_DELAY_MS = 100;
    private static final long VUNGLE_TIMEOUT_MS = 15000;

    public static ActivityLifecycleTracker getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The marker file is checked once, here, so creating or deleting it later has no effect on
     * this instance.
     */
    ActivityLifecycleTracker() {
        //打开广告activity的时候，调试用，自动关闭activity
         debugOpen = (new File(AdLog.getFilesPath(contAtomicSu.getActivity()) + "/sc_debug_open.txt")).exists();
    }

    /**
     * Compared with getLocalClassName(), which gives the full class name for activities outside
     * the app's own package, as all of these are.
     */
    String[] adActivityNames = {
            //广点通
            "com.qq.e.ads.PortraitADActivity",
            "com.qq.e.ads.LandscapeADActivity",
            //OneWay
            "mobi.oneway.export.AdShowActivity",
            //Mintegral
            "com.mintegral.msdk.reward.player.MTGRewardVideoActivity",
            //穿山甲
            "com.bytedance.sdk.openadsdk.activity.TTFullScreenExpressVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTRewardExpressVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity",
            "com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity",
            //SigMob的
            "com.sigmob.sdk.base.common.AdActivity",
            //kuanShou 的
            "com.kwad.sdk.fullscreen.KsFullScreenVideoActivity",
            "com.kwad.sdk.reward.KSRewardVideoActivity",
            //Vungle
            "com.vungle.warren.ui.VungleActivity"
    };


    public void scheduleClose() {
        logMessage("ready to close activity, Activity is " + this.activity + "," + "need auto close:" + this.debugOpen);
        if (!this.debugOpen) {
            return;
        }
        // new Handler() binds to the calling thread's Looper, so call this from a thread that has
        // one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new CloseTask(this), CLOSE_DELAY_MS);
    }

    //按照指定时间
    private void scheduleCloseDelayed(long delay) {
        AdLog.log(TAG, "delay:" + delay);
        if (!this.debugOpen) {
            return;
        }
        Handler handler = new Handler();
        handler.postDelayed(new DelayedFinishTask(this), delay);
    }

    public void setListener(AdBase listener, boolean autoClose) {
        this.listener = listener;
        this.autoClose = autoClose;
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        logMessage("Activity is " + activity.getLocalClassName());
        // Cleared on every creation, so any non-ad activity created afterwards makes a pending
        // close task do nothing.
        this.activity = null;

        // Vungle is also in adActivityNames, so the next check stores it again; this branch only
        // adds the 15,000 ms timeout.
        if("com.vungle.warren.ui.VungleActivity".equals(activity.getLocalClassName()) ) {
            this.activity = activity;
            destroyed = false;
            //Vungle 页面 15s 后尝试关闭
            scheduleCloseDelayed(VUNGLE_TIMEOUT_MS);
        }

        if (Arrays.asList(adActivityNames).contains(activity.getLocalClassName())) {
            logMessage("now Activity is " + activity.getLocalClassName());
            this.activity = activity;
            destroyed = false;
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        logMessage(activity.getLocalClassName() + " onResumed");

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The flag is set for any listed activity, not only the one stored in activity.
        if (Arrays.asList(adActivityNames).contains(activity.getLocalClassName())) {
            logMessage(activity.getLocalClassName() + " onDestroy");
            destroyed = true;
        }

    }

    private void logMessage(String msg) {
        AdLog.log(TAG, msg);
    }
}
