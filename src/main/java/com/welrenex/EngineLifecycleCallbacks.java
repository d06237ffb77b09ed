package com.welrenex;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.welrenex.engine.AdEngineImpl;

/**
 * Attaches the engine while any of the app's activities is started, and detaches it once the last
 * one stops.
 */
public class EngineLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

	public final AdEngineImpl engine;
	public int started;

	public EngineLifecycleCallbacks(AdEngineImpl engine) {
		this.engine = engine;
	}

	@Override
	public void onActivityStarted(Activity activity) {
		if (started++ == 0) {
			AdEngineImpl.newAttach(activity);
		}
	}

	@Override
	public void onActivityStopped(Activity activity) {
		if (started > 0 && --started == 0) {
			AdEngineImpl.detach();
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
