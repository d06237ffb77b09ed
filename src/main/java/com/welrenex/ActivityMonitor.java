package com.welrenex;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Follows the app's activities and gives a verdict when one pauses: the check waits up to 500 ms
 * for the app to leave the front (ActivityCheckTask), then the launch rules (LaunchConditionHandler)
 * decide, and a launch tells the listener onBackground. When an activity starts again after that,
 * the listener hears onForeground. The activity the app resumes when it attaches the postitial is
 * handed in by onContextResumed, as it started before this monitor was registered.
 */
public class ActivityMonitor implements Application.ActivityLifecycleCallbacks {

	public static final Logger LOG = LoggerFactory.getLogger(ActivityMonitor.class);

	public static final Handler mainHandler = new SafeHandler(Looper.getMainLooper());

	/** The app's activities now resumed and started, as ForegroundDetector reports them. */
	static final Set<Activity> resumed = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
	static final Set<Activity> started = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());

	public interface ActivityMonitorListener {
		void onForeground();

		void onBackground();
	}

	public enum ForegroundVerdict {
		INSPECT, NO_GO, DEFINITELY
	}

	/** One pause of an activity whose verdict is pending. */
	public static class LaunchRequest {
		public final ActivityMonitor monitor;
		public final Activity activity;

		public LaunchRequest(ActivityMonitor monitor, Activity activity) {
			this.monitor = monitor;
			this.activity = activity;
		}

		public boolean isFinishing() {
			return activity.isFinishing();
		}
	}

	public final Context context;
	public final ValueSupplier<Set<String>> homescreens;
	public final ActivityMonitorListener listener;
	public final Executor executor = Executors.newSingleThreadExecutor();
	public boolean background;

	public ActivityMonitor(Context context, ValueSupplier<Set<String>> homescreens, ActivityMonitorListener listener) {
		this.context = context.getApplicationContext();
		this.homescreens = homescreens;
		this.listener = listener;
		resumed.clear();
		started.clear();
		if (this.context instanceof Application) {
			((Application) this.context).registerActivityLifecycleCallbacks(this);
		}
	}

	public static Logger getLogger() {
		return LOG;
	}

	public static Context getContext(ActivityMonitor m) {
		return m.context;
	}

	public static Executor getExecutor(ActivityMonitor m) {
		return m.executor;
	}

	public static ActivityMonitorListener getListener(ActivityMonitor m) {
		return m.listener;
	}

	public static boolean isUnityDetected(ActivityMonitor m) {
		return AppProcessesMonitor.hasClass("com.unity3d.player.UnityPlayer");
	}

	public static void bindActivity(ActivityMonitor m, Activity activity) {
		started.add(activity);
		resumed.add(activity);
	}

	public void onContextResumed(Context context) {
		new ActivityBinder(this, context).run();
	}

	/** A paused activity starts the check whether the app is leaving the front. */
	public void onContextPaused(Context context) {
		LOG.info("activityMonitor paused " + context);
		if (!(context instanceof Activity)) {
			return;
		}
		Set<String> screens;
		try {
			screens = homescreens.get();
		} catch (LoadException e) {
			screens = new HashSet<String>();
		}
		StopWatch watch = new StopWatch();
		watch.start();
		Activity activity = (Activity) context;
		mainHandler.post(new DeferredAdLoader(this, "postitial", false, screens, true, activity, watch,
				new LaunchRequest(this, activity)));
	}

	/** First stage: waits, retrying, for the app to leave the front. */
	public static void checkLaunchState(ActivityMonitor m, String tag, boolean immediate, Set screens, boolean isLaunch,
			Activity activity, Mapper<Void, ForegroundVerdict> callback) {
		StopWatch watch = new StopWatch();
		watch.start();
		new ActivityCheckTask(m, watch, callback, tag, screens, immediate, true, null).run();
	}

	/** True when no activity of the app is resumed or started any more: no need to wait longer. */
	public static boolean shouldSkipCheck(ActivityMonitor m, ActivityStatus status, boolean retry, int activities) {
		return shouldSkipCheck(m.context, status, retry, activities);
	}

	public static boolean shouldSkipCheck(Context context, ActivityStatus status, boolean retry, int activities) {
		return activities == 0;
	}

	public static void launchCheck(ActivityMonitor m, boolean immediate, boolean retry, boolean skipCheck, StopWatch watch,
			Mapper callback, Mapper resultCallback, String tag, Set screens, ActivityStatus status) {
		if (skipCheck) {
			callback.apply(immediate ? ForegroundVerdict.DEFINITELY : ForegroundVerdict.INSPECT);
		} else if (retry) {
			mainHandler.postDelayed(new ActivityCheckTask(m, watch, callback, tag, screens, immediate, retry, resultCallback), 50);
		} else {
			callback.apply(ForegroundVerdict.NO_GO);
		}
	}

	/** Second stage: the launch rules on a fresh status. */
	public static void launch(ActivityMonitor m, String tag, boolean forceInspect, Set screens, boolean isLaunch,
			Activity activity, Mapper<Void, ForegroundVerdict> callback) {
		ForegroundDetector.detect(tag, m.context, screens, m.executor, mainHandler,
				new LaunchConditionHandler(new LaunchState(forceInspect, isLaunch, m.context, activity, callback), screens));
	}

	public static void launch(ActivityMonitor m, LaunchRequest request) {
		m.background = true;
		mainHandler.post(new LaunchTask2(request));
	}

	public static ActivityMonitor onContextResumed(ActivityMonitor m) {
		return m;
	}

	/** No launch: the app stays in front, and the activity that comes next attaches anew. */
	public void hide() {
		LOG.info("activityMonitor no launch");
	}

	/** No launch now: the next pause checks again. */
	public void start() {
		LOG.info("activityMonitor waits for the next pause");
	}

	static Collection<Class<?>> classesOf(Set<Activity> activities) {
		Collection<Class<?>> classes = new ArrayList<Class<?>>();
		for (Activity a : activities.toArray(new Activity[0])) {
			classes.add(a.getClass());
		}
		return classes;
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
	}

	@Override
	public void onActivityResumed(Activity activity) {
		resumed.add(activity);
	}

	@Override
	public void onActivityPaused(Activity activity) {
		resumed.remove(activity);
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
