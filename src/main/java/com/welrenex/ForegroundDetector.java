package com.welrenex;

import android.content.Context;
import android.os.Handler;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Gathers one ActivityStatus: the task and the process statuses are read on the executor and
 * meet in an ActivityMonitorHandler on the handler's looper, which hands the snapshot on.
 */
public class ForegroundDetector {

	public static void detect(String tag, Context context, Set screens, Executor executor, Handler handler,
			Mapper<Void, ActivityStatus> callback) {
		ActivityMonitor.getLogger().info("activityMonitor detect " + tag);
		ActivityMonitorHandler collector = new ActivityMonitorHandler(handler.getLooper());
		collector.sendMessage(collector.obtainMessage(2134312, callback));
		executor.execute(new AppTasksMonitor(context, collector));
		executor.execute(new AppProcessesMonitor(context, collector));
	}
}
