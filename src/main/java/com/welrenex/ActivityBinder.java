/*
 * Deferred task that binds its stored context to the stored ActivityMonitor when run, but only if
 * that context is an Activity; otherwise running it does nothing.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Context;

public class ActivityBinder implements Runnable {
	public final Context context;

	public final ActivityMonitor owner;

	public ActivityBinder(ActivityMonitor owner, Context context) {
		super();
		this.owner = owner;
		this.context = context;
	}

	public void run() {
		if(context instanceof Activity) {
			Activity tea = ((Activity) context);
			ActivityMonitor.bindActivity(owner, tea);
		}
	}
}
