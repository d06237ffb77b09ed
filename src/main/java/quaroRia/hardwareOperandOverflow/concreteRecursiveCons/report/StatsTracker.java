package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.report;

import android.app.Activity;
import android.os.Bundle;

import quaroRia.priConc.onlineRobustness.asCommunication;

/**
 * Lifecycle hooks for the analytics: each SDK starts when its config key is set, and sessions
 * follow resume and pause.
 */
public class StatsTracker {

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        asCommunication.initUmeng(activity);
        asCommunication.initTalkingData(activity);
        asCommunication.initGameAnalytics(activity);
        asCommunication.initKochava(activity);
        asCommunication.initReyun(activity);
        asCommunication.arFielCompiler();
    }

    public static void onResume(Activity activity) {
        asCommunication.prLiteralRefl();
    }

    public static void onPause(Activity activity) {
        asCommunication.guiFracClip();
    }
}
