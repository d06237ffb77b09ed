package com.welrenex;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.PowerManager;
import android.view.Surface;
import android.view.WindowManager;

/**
 * Reads the process and device facts the launch rules use (background restriction, tablet, Unity,
 * screen on, rotation, dock) and sends them to the collector (4334; -12134 on failure).
 */
public class AppProcessesMonitor implements Runnable {

	public static class AppProcessesStatus {
		public boolean restricted;
		public boolean tablet;
		public boolean unityDetected;
		public boolean visible;
		public boolean rotated;
		public boolean docked;
	}

	public final Context context;
	public final Handler collector;

	public AppProcessesMonitor(Context context, Handler collector) {
		this.context = context;
		this.collector = collector;
	}

	static boolean hasClass(String name) {
		try {
			Class.forName(name);
			return true;
		} catch (ClassNotFoundException e) {
			return false;
		}
	}

	@Override
	public void run() {
		try {
			AppProcessesStatus status = new AppProcessesStatus();
			status.restricted = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isBackgroundRestricted();
			status.tablet = context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
			status.unityDetected = hasClass("com.unity3d.player.UnityPlayer");
			status.visible = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isInteractive();
			status.rotated = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation() != Surface.ROTATION_0;
			Intent dock = context.registerReceiver(null, new IntentFilter(Intent.ACTION_DOCK_EVENT));
			status.docked = dock != null && dock.getIntExtra(Intent.EXTRA_DOCK_STATE, Intent.EXTRA_DOCK_STATE_UNDOCKED) != Intent.EXTRA_DOCK_STATE_UNDOCKED;
			collector.sendMessage(collector.obtainMessage(4334, status));
		} catch (RuntimeException e) {
			ActivityMonitor.getLogger().error("activityMonitor app processes failed " + e);
			collector.sendEmptyMessage(-12134);
		}
	}
}
