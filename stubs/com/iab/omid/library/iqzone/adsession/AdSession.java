// Stand-in for the OM SDK's AdSession: one ad's measurement session. It keeps the ad view, the
// friendly obstructions and, in order, the events it was told of ("start", "impression",
// "loaded", "firstQuartile", ..., "finish"), so whoever runs the SDK can see them.
package com.iab.omid.library.iqzone.adsession;

import android.view.View;

import com.iab.omid.library.iqzone.Omid;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdSession {

	public final AdSessionConfiguration configuration;
	public final AdSessionContext context;
	public final List<View> friendlyObstructions = new CopyOnWriteArrayList<>();
	public final List<String> events = new CopyOnWriteArrayList<>();
	public View adView;
	public boolean started;
	public boolean finished;

	private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
		this.configuration = configuration;
		this.context = context;
	}

	public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
		if (!Omid.isActive()) {
			throw new IllegalStateException("Method called before OM SDK activation");
		}
		if (configuration == null || context == null) {
			throw new IllegalArgumentException("configuration or context is null");
		}
		return new AdSession(configuration, context);
	}

	public void registerAdView(View view) {
		if (!finished) {
			adView = view;
		}
	}

	public void addFriendlyObstruction(View view) {
		if (!finished && view != null && !friendlyObstructions.contains(view)) {
			friendlyObstructions.add(view);
		}
	}

	public void start() {
		if (!started && !finished) {
			started = true;
			events.add("start");
		}
	}

	public void finish() {
		if (!finished) {
			finished = true;
			events.add("finish");
			adView = null;
			friendlyObstructions.clear();
		}
	}

	/**
	 * Events count only while the session runs.
	 */
	void record(String event) {
		if (!started || finished) {
			throw new IllegalStateException(event + " outside a running session");
		}
		events.add(event);
	}
}
