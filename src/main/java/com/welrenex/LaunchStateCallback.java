/*
 * Acts on a foreground verdict for a deferred ad launch. INSPECT defers the decision to a
 * LaunchTask on the main thread, and DEFINITELY launches at once on the calling thread. Any other
 * verdict hides whatever onContextResumed returns.
 */
package com.welrenex;

import android.os.Looper;

public class LaunchStateCallback implements Mapper<Void, ActivityMonitor.ForegroundVerdict> {
    public final DeferredAdLoader launcher;

    public LaunchStateCallback(DeferredAdLoader manager) {
        this.launcher = manager;
    }

    @Override
    public Void apply(ActivityMonitor.ForegroundVerdict input) {
        if (input == ActivityMonitor.ForegroundVerdict.INSPECT) {
            SafeHandler mainHandler = new SafeHandler(Looper.getMainLooper());
            mainHandler.post(new LaunchTask(this));
        } else if (input == ActivityMonitor.ForegroundVerdict.DEFINITELY) {
            ActivityMonitor.getLogger().info("DEFINITELY LAUNCHED");
            ActivityMonitor.getLogger().info("doing launch at 3 " + launcher.callback.getTime() + " " + System.currentTimeMillis());
            ActivityMonitor.launch(launcher.manager, launcher.listener);
        } else {
            ActivityMonitor.getLogger().info("HIDE INSTANT 6");
            ActivityMonitor.onContextResumed(launcher.manager).hide();
        }
        return null;
    }
}
