/*
 * Runnable posted to the main thread for an INSPECT verdict. On SDK level 9 or lower, it launches
 * at once with the manager and listener. On newer levels, it calls the full launch with the
 * placement, reload flag, ad types, silent flag and activity, and passes a LaunchDecisionCallback
 * bound to this task.
 */
package com.welrenex;

import android.os.Build;

public class LaunchTask implements Runnable {
    public final LaunchStateCallback parent;

    public LaunchTask(LaunchStateCallback cb) {
        this.parent = cb;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT <= 9) {
            ActivityMonitor.getLogger().info("doing launch at 2 " + parent.launcher.callback.getTime() + " " + System.currentTimeMillis());
            ActivityMonitor.launch(parent.launcher.manager, parent.launcher.listener);
        } else {
            ActivityMonitor.launch(parent.launcher.manager, parent.launcher.placementId, parent.launcher.forceReload, parent.launcher.adTypes,
                    parent.launcher.silent, parent.launcher.activity, new LaunchDecisionCallback(this));
        }
    }
}
