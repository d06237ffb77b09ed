package com.welrenex;

/**
 * The host side of a render: what an ad object (VAST, MRAID, web, video) tells the one that shows
 * it, once its view is built, as its video plays, when it is dismissed and when it fails.
 */
public interface AdEventListener {

	void onCreated(ViewWrapper2 view, LifecycleListener lifecycle, TimeStampEngine timeStampEngine);

	void onVideoStarted();

	/** The video ended: played to its end or tapped (false), or closed before its end (true). */
	void onVideoFinished(boolean skipped);

	void onDismissed();

	void onError(HighlanderException e);

	/** A property of the ad's session changes (the APK download and install steps). */
	void onPropertyChanged(String key, String value);
}
