package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.bridge;

import android.app.Activity;
import android.os.Bundle;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.designArgu.ScreenOrientationHelper;

/**
 * Lifecycle hooks for the device side the game runs on: the screen orientation and its sensor.
 */
public class SdkBridge {

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        ScreenOrientationHelper.init(activity, savedInstanceState);
    }

    public static void onResume(Activity activity) {
        ScreenOrientationHelper.onResume(activity);
    }

    public static void onPause(Activity activity) {
        ScreenOrientationHelper.onPause(activity);
    }
}
