package com.welrenex;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import java.util.Collection;
import java.util.List;

/**
 * Reads the app's task (its activity count, id and whether the launcher started it) and the app's
 * resumed and started activities, and sends them to the collector (764343; -32532 on failure).
 */
public class AppTasksMonitor implements Runnable {

	public static class AppTasksStatus {
		public final Collection<Class<?>> resumed = ActivityMonitor.classesOf(ActivityMonitor.resumed);
		public final Collection<Class<?>> started = ActivityMonitor.classesOf(ActivityMonitor.started);
		public int activityCount;
		public int taskId = -1;
		public boolean fromLauncher;
		public boolean multiWindow;
	}

	public final Context context;
	public final Handler collector;

	public AppTasksMonitor(Context context, Handler collector) {
		this.context = context;
		this.collector = collector;
	}

	@Override
	public void run() {
		try {
			AppTasksStatus status = new AppTasksStatus();
			List<ActivityManager.AppTask> tasks = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks();
			if (!tasks.isEmpty()) {
				ActivityManager.RecentTaskInfo info = tasks.get(0).getTaskInfo();
				status.activityCount = info.numActivities;
				status.taskId = info.taskId;
				status.fromLauncher = info.baseIntent != null && info.baseIntent.hasCategory(Intent.CATEGORY_LAUNCHER);
			}
			for (Activity a : ActivityMonitor.started.toArray(new Activity[0])) {
				status.multiWindow |= a.isInMultiWindowMode();
			}
			collector.sendMessage(collector.obtainMessage(764343, status));
		} catch (RuntimeException e) {
			ActivityMonitor.getLogger().error("activityMonitor app tasks failed " + e);
			collector.sendEmptyMessage(-32532);
		}
	}
}
