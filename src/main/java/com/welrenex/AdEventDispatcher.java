package com.welrenex;

import java.util.Map;

/**
 * The render listener of one built ad: the view its engine creates goes into the ad's placement,
 * the engine's dismiss hook and time stamps go to the ad request, and what the ad does becomes a
 * property of its session, which its presenter listens to.
 */
public class AdEventDispatcher implements AdEventListener {

	public final AdProvider provider;
	public final AdRequestImpl request;
	public final ViewBinder config;
	public final Map<String, String> params;

	public AdEventDispatcher(AdProvider provider, AdRequestImpl request, ViewBinder config, Map<String, String> params) {
		this.provider = provider;
		this.request = request;
		this.config = config;
		this.params = params;
	}

	@Override
	public void onCreated(ViewWrapper2 view, LifecycleListener lifecycle, TimeStampEngine timeStampEngine) {
		request.setListener(lifecycle);
		request.setMediaListener(timeStampEngine);
		AdProvider.getConfig(provider).getFormatConfig().post(new CreateViewTask(this, view));
	}

	@Override
	public void onVideoStarted() {
		request.getSession().put("VIDEO_STARTED", "true");
	}

	@Override
	public void onVideoFinished(boolean skipped) {
		if (skipped) {
			request.getSession().put("VIDEO_SKIPPED", "true");
		}
		request.getSession().put("VIDEO_DONE", "true");
	}

	@Override
	public void onDismissed() {
		request.getSession().put("ON_DISMISSED", "true");
	}

	@Override
	public void onError(HighlanderException e) {
		AdProvider.getLog().warnError("render failed", e);
	}

	@Override
	public void onPropertyChanged(String key, String value) {
		request.getSession().put(key, value);
	}
}
