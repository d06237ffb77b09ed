/*
 * Runnable that ScreenOrientationHelper.changeScreenOrientation posts to the UI thread. It records
 * a custom landscape or portrait choice in the helper's static state, passes the choice to the
 * sensor listener, and requests the matching activity orientation.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.designArgu;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import quaroRia.directoryClie.util.log.AdLog;

final class OrientationChangeTask implements Runnable {
    /**
     * 横竖屏标记
     */
    final boolean horizontal;
    final Activity activity;

    OrientationChangeTask(boolean horizontal, Activity activity) {
        this.horizontal = horizontal;
        this.activity = activity;
    }

    /**
     * 保存自定义横竖屏设置并通过 setRequestedOrientation 应用。
     */
    @Override
    public void run() {
        ScreenOrientationHelper.needCustomOrientation = true;
        ScreenOrientationHelper.customLandscape = horizontal;
        if (null != ScreenOrientationHelper.listener) {
            ScreenOrientationHelper.listener.setLandscape(horizontal);
        }
        // Switching to portrait while a landscape orientation is requested first saves the current
        // display rotation, so a later applyOrientation(true) picks landscape for rotation 0 or 90
        // and reverse landscape otherwise.
        if (!horizontal) {
            int orientation = activity.getRequestedOrientation();
            if (ScreenOrientationHelper.isLandscapeOrientation(orientation)) {
                Display display = ((WindowManager) activity
                        .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
                ScreenOrientationHelper.rotation = display.getRotation();
                AdLog.warn(ScreenOrientationHelper.TAG, "ChangedScreenOrientation-------------------------"
                        + ScreenOrientationHelper.rotation);
            }
        }
        ScreenOrientationHelper.applyOrientation(horizontal);
    }
}
