package com.welrenex;

/**
 * Forwards at most one onLaunchShown or onLaunchCancelled decision to the delegate, and only once
 * done has been called.
 */
public class ShowGate implements PostitialCallbacks {

	enum ShowState {
		SHOW,
		DONT_SHOW,
		UNDETERMINABLE
	}
	
	public final PostitialCallbacks delegate;
	
	public ShowGate(final PostitialCallbacks delegate) {
		this.delegate = delegate;
	}
	
	public ShowState state;
	
	@Override
	public void onLaunchStarted() {
		if (state != null) {
			return;
		}
		delegate.onLaunchStarted();
	}
	
	public boolean doneCalled = false;
	
	@Override
	public void onLaunchCancelled() {
		// The first decision sticks: a later onLaunchShown never overrides DONT_SHOW, nor
		// onLaunchCancelled a SHOW.
		if (state != ShowState.SHOW) {
			state = ShowState.DONT_SHOW;
		}
		if (showRequested) {
			notifyDelegate();
		}
	}

	@Override
	public void onIdle() {
		if (!doneCalled) {
			doneCalled = true;
			delegate.onIdle();
		}
	}

	@Override
	public void onLaunchShown() {
		if (state != ShowState.DONT_SHOW) {
			state = ShowState.SHOW;
		}
		if (showRequested) {
			notifyDelegate();
		}
	}
	public boolean showRequested;
	public boolean notified;
	
	@Override
	public void done() {
		// Before any decision, done only records the request; the next onLaunchShown or
		// onLaunchCancelled delivers it.
		if (state == null) {
			showRequested = true;
		} else {
			notifyDelegate();
		}
	}
	
	public final void notifyDelegate() {
		if (notified) {
			return;
		}
		notified = true;
		switch (state) {
		
		case DONT_SHOW:
		// UNDETERMINABLE is reported as onLaunchCancelled.
		case UNDETERMINABLE:
			delegate.onLaunchCancelled();
			break;
		case SHOW:
			delegate.onLaunchShown();
			break;
		default:
			break;
		}
	}

	public void reset() {
		state = null;
		doneCalled = false;
		showRequested = false;
		notified = false;
	}

	
}
