/*
 * Receives an activity status, merges its resumed and started activity classes, and passes the
 * distinct count to ActivityMonitor.shouldSkipCheck. The result, the status and every setting held
 * by the wrapped ActivityCheckTask then go to ActivityMonitor.launchCheck.
 */
package com.welrenex;

import java.util.HashSet;
import java.util.Set;

public class ActivityMonitorCallback implements Mapper<Void, ActivityStatus> {

	public final ActivityCheckTask monitor;

	public ActivityMonitorCallback(ActivityCheckTask monitor) {
		this.monitor = monitor;
	}

	@Override
	public Void apply(final ActivityStatus input) {
		ActivityMonitor.getLogger().info("activityMonitor got status 2");
		// A set counts an activity that is both resumed and started only once, so one such class
		// gives a size of 1, not 2.
		final Set<Class<?>> activities = new HashSet<Class<?>>();
		activities.addAll(input.getResumedActivities());
		activities.addAll(input.getStartedActivities());
		boolean skipCheckRequest = ActivityMonitor.shouldSkipCheck(monitor.owner, input, monitor.retry, activities.size());
		ActivityMonitor.launchCheck(monitor.owner, monitor.immediate, monitor.retry, skipCheckRequest, monitor.monitor, monitor.callback, monitor.resultCallback, monitor.tag, monitor.allowedActivities, input);
		return null;
	}
}
