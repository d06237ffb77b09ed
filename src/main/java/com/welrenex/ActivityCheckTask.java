/*
 * Runs one check of whether the app is in the foreground. When the stopwatch shows 500 or more, it
 * gives up and hands NO_GO to the callback. Otherwise it starts ForegroundDetector with the
 * monitor's context, executor and main handler, passing a new ActivityMonitorCallback built around
 * this task. The fields are public and final so that callback can read the tag, allowed activities
 * and flags.
 */
package com.welrenex;

import java.util.Set;

public class ActivityCheckTask implements Runnable {
	
	public final ActivityMonitor owner;
	public final StopWatch monitor;
	public final Mapper callback;
	public final String tag;
	public final Set allowedActivities;
	public final boolean immediate;
	public final boolean retry;
	public final Mapper resultCallback;

	public ActivityCheckTask(ActivityMonitor activityMonitor,
			StopWatch monitor, Mapper mapper, String tag, Set allowedActivities,
			boolean immediate, boolean retry, Mapper resultMapper) {
		
		this.owner = activityMonitor;
		this.monitor = monitor;
		this.callback = mapper;
		this.tag = tag;
		this.allowedActivities = allowedActivities;
		this.immediate = immediate;
		this.retry = retry;
		this.resultCallback = resultMapper;
		
	}
	
	@Override
	public void run() {
	    
		if ( monitor.getTime() >= 500 ) {
			
			ActivityMonitor.getLogger().info("activityMonitor wait for foreground process or adobe air timed out");
			
			callback.apply(ActivityMonitor.ForegroundVerdict.NO_GO);
			
			return;
			
		}

		ActivityMonitor.getLogger().info("activityMonitor getting new activitystatus");
		
		ForegroundDetector.detect(tag, ActivityMonitor.getContext(owner), allowedActivities, ActivityMonitor.getExecutor(owner), ActivityMonitor.mainHandler, new ActivityMonitorCallback(this));
		
	}

}
