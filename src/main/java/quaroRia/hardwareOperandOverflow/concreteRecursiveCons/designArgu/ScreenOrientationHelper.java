/*
 * Keeps the app's landscape or portrait choice, the last display rotation and the screen size in
 * static fields shared with OrientationChangeTask, and turns them into requested activity
 * orientations. init restores the choice from a saved bundle, measures the screen, applies the
 * orientation and builds the handler and accelerometer listener; onResume and onPause then
 * register and unregister that listener. changeScreenOrientation posts an OrientationChangeTask to
 * the UI thread, and applyOrientation picks landscape or reverse landscape from the stored
 * rotation.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.designArgu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

/**
 * Static orientation state and screen size for the activity from contAtomicSu. init must run first:
 * onResume and onPause dereference sensorManager and listener.
 */
public class ScreenOrientationHelper {
    final static String TAG = "tarCall";
    /**
     * 横竖屏偏好标记
     */
    public static boolean screenChanging = false;
    //是否需要自定义方向
    static boolean needCustomOrientation = false;
    //是否横屏
    static boolean customLandscape = false;
    // 旋转值标记
    static int rotation = 0;
    /**
     * Screen size in pixels, first measured in init and later reset by updateScreenSize so that
     * width is the longer side when the app is landscape.
     */
    private static int height = 0, width = 0;
    private static Handler orientationHandler;
    private static SensorManager sensorManager;
    private static Sensor sensor;
    /**
     * 横竖屏切换辅助
     */
    static OrientationSensorListener listener;

    public static void init(Activity activity, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Missing keys read as false, so a bundle without them clears any custom choice.
            needCustomOrientation = savedInstanceState.getBoolean("isNeedCustomOrition");
            customLandscape = savedInstanceState.getBoolean("customOrition");
            AdLog.debug(TAG, "s_bNeedCustomOrition:" + needCustomOrientation);
            AdLog.debug(TAG, "s_bCustomOritionLandscape:" + customLandscape);
        }
        final DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;
        width = dm.widthPixels;
        // isAppLandscape and applyOrientation use contAtomicSu.getActivity(), not the activity
        // argument. That activity must be set before this call.
        boolean isAppLandscape = isAppLandscape();
        applyOrientation(isAppLandscape);
        // The handler keeps the activity passed here, while applyOrientation and isAppLandscape
        // work on contAtomicSu.getActivity().
        orientationHandler = new OrientationHandler(activity);
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listener = new OrientationSensorListener(orientationHandler);
        listener.setLandscape(isAppLandscape);
    }

    public static void onResume(Activity activity) {
        // Each accelerometer reading at SENSOR_DELAY_UI becomes one message to the orientation
        // handler.
        sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public static void onPause(Activity activity) {
        AdLog.warn(TAG, "onpause-------------------------");
        // The rotation is saved only while a landscape orientation is requested, so
        // applyOrientation can later choose landscape or reverse landscape to match it.
        int orientation = activity.getRequestedOrientation();
        if (isLandscapeOrientation(orientation)) {
            Display display = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            rotation = display.getRotation();

            AdLog.warn(TAG, "onpause-------------------------" + rotation);
        }
        sensorManager.unregisterListener(listener);
    }

    public static void changeScreenOrientation(boolean landscape) {
        // The flag is set even when no activity is available and the change is skipped.
        screenChanging = true;
        AdLog.debug(TAG, "ChangedScreenOrientation :" + landscape);
        Activity mainActivity = contAtomicSu.getActivity();
        if (null == mainActivity) {
            return;
        }

        // The task does the state update and setRequestedOrientation on the activity's UI thread.
        mainActivity.runOnUiThread(new OrientationChangeTask(landscape, mainActivity));
    }

    public static boolean isAppLandscape() {
        boolean isLandscape = false;
        Activity activity = contAtomicSu.getActivity();
        // A custom choice wins; otherwise the manifest screenOrientation decides, and a failed
        // lookup leaves false, meaning portrait.
        if (needCustomOrientation) {
            isLandscape = customLandscape;
        } else {
            try {
                ActivityInfo info = activity
                        .getPackageManager()
                        .getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
                isLandscape = isLandscapeOrientation(info.screenOrientation);
            } catch (PackageManager.NameNotFoundException e) {
                AdLog.warn(TAG, "isAppScreenOritionLandscape error=" + e.getMessage());
            }
        }
        return isLandscape;
    }

    public static void saveCustomOrientation(boolean isNeedCustomOrientation,
                                             boolean customOrientation) {
        needCustomOrientation = isNeedCustomOrientation;
        customLandscape = customOrientation;
        AdLog.warn(TAG, "saveAppScreenOrition.s_bNeedCustomOrition:"
                + needCustomOrientation);
        AdLog.warn(TAG, "saveAppScreenOrition.s_bCustomOritionLandscape:"
                + customLandscape);
    }

    public static void updateScreenSize(int getwidth, int getheight) {
        int tempHeight = getheight;
        int tempWidth =
                getwidth;
        boolean isAppLandscape =
                isAppLandscape();
        /**
         * 如果天生为横屏，但是width<height,则要交换下
         */
        if (isAppLandscape != (tempWidth >= tempHeight)) {
            // Example: app landscape, input 1080 by 1920; 1080 >= 1920 is false, which differs
            // from true, so the sides swap to width 1920, height 1080.
            tempHeight = getwidth;
            tempWidth = getheight;
        }
        int orientation =
                contAtomicSu.getActivity().getRequestedOrientation();
        boolean checkScreenOritionLandscape = isLandscapeOrientation(orientation);
        AdLog.debug(TAG, "得到的屏幕方向为 checkScreenOritionLandscape :" + checkScreenOritionLandscape);
        height = tempHeight;
        width = tempWidth;

        AdLog.debug(TAG, "最后输出宽度 width:" + width + " height:" + height);
        if ((tempWidth >= tempHeight) != checkScreenOritionLandscape) {
            // Reached only when the shape of the stored size disagrees with the requested
            // orientation; in the example a portrait request gives true != false, so
            // applyOrientation(true) runs.
            applyOrientation(isAppLandscape);
        }
    }

    public static void applyOrientation(boolean bLandscape) {
        Activity mainActivity = contAtomicSu.getActivity();
        int iOrition;
        AdLog.debug(TAG, "rotation = " + rotation);
        AdLog.debug(TAG, "bLandscape = " + bLandscape);

        // Rotation 0 or 90 maps to landscape, 180 or 270 to reverse landscape; portrait ignores
        // rotation.
        if (bLandscape) {
            if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_90) {
                iOrition = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            } else {
                iOrition = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            }
        } else {
            iOrition = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        mainActivity.setRequestedOrientation(iOrition);

        AdLog.debug(TAG, "applyScreenOrientation bLandscape = " + bLandscape);
    }

    public static int getScreenHeight() {
        return height;
    }

    public static int getScreenWidth() {
        return width;
    }

    /**
     * Only these four landscape constants count; sensor, unspecified and every portrait value
     * return false.
     */
    public static boolean isLandscapeOrientation(int orientation) {
        switch (orientation) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
            case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
                return true;
        }
        return false;
    }
}
