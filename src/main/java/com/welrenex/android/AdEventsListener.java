package com.welrenex.android;

/**
 * The app's listener for one ad's events.
 */
public interface AdEventsListener {

	void adLoaded();

	void adFailedToLoad();

	void adImpression();

	void adClicked();

	void adDismissed();

	void videoStarted();

	void videoCompleted(boolean completed);
}
