package com.welrenex;

import android.os.Handler;
import android.view.View;

/**
 * Keeps the close button under the root view hidden until the stopwatch passes the given seconds,
 * checking every 100 ms, then shows it.
 */
public class CloseButtonHider implements Runnable {

	public final View rootView;
	public final StopWatch stopWatch;
	public final double seconds;
	public final Handler handler;

	public CloseButtonHider(View rootView, StopWatch stopWatch, double seconds, Handler handler) {
		this.rootView = rootView;
		this.stopWatch = stopWatch;
		this.seconds = seconds;
		this.handler = handler;
	}

	@Override
	public void run() {
		View closeButton = rootView.getRootView().findViewById(ResourceIds.closeButton);
		if (closeButton == null) {
			return;
		}
		if (stopWatch.getTime() < seconds * 1000) {
			closeButton.setVisibility(View.INVISIBLE);
			handler.postDelayed(this, 100);
		} else {
			closeButton.setVisibility(View.VISIBLE);
		}
	}
}
