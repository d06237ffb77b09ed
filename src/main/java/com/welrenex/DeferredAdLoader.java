/*
 * Carries the arguments of one launch-state check so that the check can run later as a Runnable.
 * run hands these arguments to ActivityMonitor.checkLaunchState, together with a
 * LaunchStateCallback built on this object.
 */
package com.welrenex;

import android.app.Activity;

import java.util.Set;

public class DeferredAdLoader implements Runnable {
    public final ActivityMonitor manager;
    public final String placementId;
    public final boolean forceReload;
    public final Set adTypes;
    public final boolean silent;
    public final Activity activity;
    public final StopWatch callback;
    public final ActivityMonitor.LaunchRequest listener;

    public void run() {
        // run does not read callback or listener itself. Both stay reachable from the
        // LaunchStateCallback through this object, which that callback receives.
        ActivityMonitor.checkLaunchState(manager, placementId, forceReload, adTypes, silent, activity, new LaunchStateCallback(this));
    }
    
    public DeferredAdLoader(ActivityMonitor manager, 
            String placementId, 
            boolean forceReload, 
            Set adTypes,
            boolean silent, 
            Activity activity,
            StopWatch callback,
            ActivityMonitor.LaunchRequest listener) {
        super();
        this.manager = manager;
        this.placementId = placementId;
        this.forceReload = forceReload;
        this.adTypes = adTypes;
        this.silent = silent;
        this.activity = activity;
        this.callback = callback;
        this.listener = listener;
    }
    
}
