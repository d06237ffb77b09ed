package com.welrenex;

/**
 * Forwards at most one show or dontShow decision to the delegate, and only once done has been
 * called.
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
	public void onLoading() {
		if (state != null) {
			return;
		}
		delegate.onLoading();
	}
	
	public boolean doneCalled = false;
	
	@Override
	public void dontShow() {
		// The first decision sticks: a later show never overrides DONT_SHOW, nor dontShow a SHOW.
		if (state != ShowState.SHOW) {
			state = ShowState.DONT_SHOW;
		}
		if (showRequested) {
			notifyDelegate();
		}
	}

	@Override
	public void onFinished() {
		if (!doneCalled) {
			doneCalled = true;
			delegate.onFinished();
		}
	}

	@Override
	public void show() {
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
		// Before any decision, done only records the request; the next show or dontShow delivers
		// it.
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
		// UNDETERMINABLE is reported as dontShow.
		case UNDETERMINABLE:
			delegate.dontShow();
			break;
		case SHOW:
			delegate.show();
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
