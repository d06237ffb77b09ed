package com.welrenex;

import com.welrenex.android.AdEventsListener;

/**
 * Every callback is empty, so a subclass overrides only the events it needs.
 */
public class AdEventsAdapter implements AdEventsListener {

	@Override
	public void videoStarted() {

	}

	@Override
	public void adFailedToLoad() {

	}

	@Override
	public void adLoaded() {

	}

	@Override
	public void adDismissed() {

	}

	@Override
	public void adClicked() {

	}

	@Override
	public void adImpression() {

	}

	@Override
	public void videoCompleted(boolean completed) {

	}

}
