/*
 * Maps an ActivityStatus to a foreground verdict, INSPECT or NO_GO, and hands it to the host's
 * callback; apply itself always returns null. The branches are tested in a fixed order and the
 * first match wins, so reordering them changes results. The size of the tasks set feeds several of
 * the launch checks.
 */
package com.welrenex;

import android.os.Build;

import java.util.Set;

public class LaunchConditionHandler implements Mapper<Void, ActivityStatus> {

	public final LaunchState host;
	public final Set tasks;

	public LaunchConditionHandler(LaunchState launchState, final Set tasks) {
		this.host = launchState;
		this.tasks = tasks;
	}

	@Override
	public Void apply(ActivityStatus status) {
		ActivityMonitor.ForegroundVerdict verdict = null;
		if (host.forceInspect) {
			// With forceInspect set, none of the launch conditions are tested. The verdict is
			// INSPECT when shouldSkipCheck returns true and NO_GO otherwise.
			if (ActivityMonitor.shouldSkipCheck(host.context, status, host.isLaunch, tasks.size())) {
				verdict = ActivityMonitor.ForegroundVerdict.INSPECT;
			} else {
				verdict = ActivityMonitor.ForegroundVerdict.NO_GO;
			}
		} else if (host.isLaunch && Build.VERSION.SDK_INT <= 10 && status.getActivityCount() == 0 && tasks.size() == 0 && host.activity.getTaskId() == status.getTaskId()) {
			ActivityMonitor.getLogger().info("LAUNCH CONDITION 1");
			verdict = status.isRestricted() ? ActivityMonitor.ForegroundVerdict.NO_GO : ActivityMonitor.ForegroundVerdict.INSPECT;
		} else if (host.isLaunch && status.isFromLauncher() && status.getActivityCount() == 1 && tasks.size() == 1 && host.activity.getTaskId() == status.getTaskId()) {
			ActivityMonitor.getLogger().info("LAUNCH CONDITION 3");
			verdict = status.isRestricted() ? ActivityMonitor.ForegroundVerdict.NO_GO : ActivityMonitor.ForegroundVerdict.INSPECT;
		} else if (host.isLaunch && status.getActivityCount() == 0 && !status.isTablet()) {
			ActivityMonitor.getLogger().info("LAUNCH CONDITION 5");
			verdict = ActivityMonitor.ForegroundVerdict.INSPECT;
		} else if (!status.isUnityDetected() && status.isVisible() && (status.isRotated() || status.isMultiWindow() || !status.isDocked() || status.isDocked() && !status.isMultiWindow())) {
			ActivityMonitor.getLogger().info("LAUNCH CONDITION 2");
			verdict = ActivityMonitor.ForegroundVerdict.INSPECT;
		} else {
			ActivityMonitor.getLogger().info("LAUNCH CONDITION 4");
			verdict = ActivityMonitor.ForegroundVerdict.NO_GO;
		}
		host.callback.apply(verdict);
		return null;
	}

}
