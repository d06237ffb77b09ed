package com.welrenex;

import java.util.Collection;

/**
 * One snapshot of the app's task and process, as the launch rules read it.
 */
public class ActivityStatus {

	public final AppTasksMonitor.AppTasksStatus tasks;
	public final AppProcessesMonitor.AppProcessesStatus processes;

	public ActivityStatus(AppTasksMonitor.AppTasksStatus tasks, AppProcessesMonitor.AppProcessesStatus processes) {
		this.tasks = tasks;
		this.processes = processes;
	}

	public Collection<Class<?>> getResumedActivities() {
		return tasks.resumed;
	}

	public Collection<Class<?>> getStartedActivities() {
		return tasks.started;
	}

	public int getActivityCount() {
		return tasks.activityCount;
	}

	public int getTaskId() {
		return tasks.taskId;
	}

	public boolean isFromLauncher() {
		return tasks.fromLauncher;
	}

	public boolean isMultiWindow() {
		return tasks.multiWindow;
	}

	public boolean isRestricted() {
		return processes.restricted;
	}

	public boolean isTablet() {
		return processes.tablet;
	}

	public boolean isUnityDetected() {
		return processes.unityDetected;
	}

	public boolean isVisible() {
		return processes.visible;
	}

	public boolean isRotated() {
		return processes.rotated;
	}

	public boolean isDocked() {
		return processes.docked;
	}
}
