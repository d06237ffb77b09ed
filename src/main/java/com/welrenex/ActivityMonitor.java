package com.welrenex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Follows the app's activities: when the last started one stops, the app has gone to the
 * background and the listener hears onBackground; when one starts again after that, onForeground.
 * The activity the app resumes when it attaches the postitial is handed in by onContextResumed,
 * as it started before this monitor was registered.
 */
public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {

	public static final Logger LOG = LoggerFactory.getLogger(ActivityMonitor.class);

	public interface ActivityMonitorListener {
		void onForeground();

		void onBackground();
	}

	public final Context context;
	public final ValueSupplier<Set<String>> homescreens;
	public final ActivityMonitorListener listener;
	public final Set<Activity> started = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
	public boolean background;

	public ActivityMonitor(Context context, ValueSupplier<Set<String>> homescreens, ActivityMonitorListener listener) {
		this.context = context.getApplicationContext();
		this.homescreens = homescreens;
		this.listener = listener;
		if (this.context instanceof Application) {
			((Application) this.context).registerActivityLifecycleCallbacks(this);
		}
	}

	public static Logger getLogger() {
		return LOG;
	}

	public void onContextResumed(Context context) {
		if (context instanceof Activity) {
			onActivityStarted((Activity) context);
		}
	}

	public void onContextPaused(Context context) {
		LOG.info("activityMonitor paused " + context);
	}

	@Override
	public void onActivityStarted(Activity activity) {
		started.add(activity);
		if (background) {
			background = false;
			LOG.info("activityMonitor foreground");
			listener.onForeground();
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		started.remove(activity);
		if (started.isEmpty() && !background) {
			background = true;
			LOG.info("activityMonitor background");
			listener.onBackground();
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
