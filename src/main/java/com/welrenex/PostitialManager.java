/*
 * Forwards activity resume and pause to an ActivityMonitor. The monitor is built from the supplied
 * set of strings and a PostitialMonitor that reports to the given callbacks.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Context;

import java.util.Set;

public class PostitialManager {
	public final static Logger logger=LoggerFactory.getLogger(PostitialManager.class);
    public final ActivityMonitor monitor;
    public final PostitialCallbacks callbacks;
    public final Context context;


    public PostitialManager(Context context, ValueSupplier<Set<String>> activities, PostitialCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;

        monitor = new ActivityMonitor(context, activities, new PostitialMonitor(this, callbacks));
    }

    public static Logger getLogger() {
        return logger;
    }

    public void onActivityResumed(Activity activity) {
        // onIdle is called on every resume, before the monitor is told, even when the activity is
        // null.
        callbacks.onIdle();

        if (activity != null) {
            monitor.onContextResumed((Context) activity);
        }
    }

    public void onActivityPaused(Activity activity) {
        monitor.onContextPaused((Context) activity);
    }
}
