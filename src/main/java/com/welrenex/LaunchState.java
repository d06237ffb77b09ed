package com.welrenex;

import android.app.Activity;
import android.content.Context;

/**
 * What the launch rules need beside the status: the request's flags, the paused activity and
 * where the verdict goes.
 */
public class LaunchState {
	public final boolean forceInspect;
	public final boolean isLaunch;
	public final Context context;
	public final Activity activity;
	public final Mapper<Void, ActivityMonitor.ForegroundVerdict> callback;

	public LaunchState(boolean forceInspect, boolean isLaunch, Context context, Activity activity,
			Mapper<Void, ActivityMonitor.ForegroundVerdict> callback) {
		this.forceInspect = forceInspect;
		this.isLaunch = isLaunch;
		this.context = context;
		this.activity = activity;
		this.callback = callback;
	}
}
