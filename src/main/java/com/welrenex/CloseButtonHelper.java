/*
 * Checks the root view's child view groups for a close button. When one is found, it schedules a
 * CloseButtonHider on the main looper, driven by the seconds read from HIDE_VIDEO_CLOSE_NONVAST.
 */
package com.welrenex;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public class CloseButtonHelper {
	public static final Logger log = LoggerFactory.getLogger(CloseButtonHelper.class);

	public static Logger getLog() {
		return log;
	}

	public static boolean hasCloseButton(ViewGroup container) {
		return container.findViewById(ResourceIds.closeButton) != null;
	}

	/**
	 * Only direct children that are ViewGroups are searched, so a close button that is itself a
	 * direct child View is not counted.
	 */
	public static boolean hasNestedCloseButton(ViewGroup container) {

		int count = container.getChildCount();

		for (int i = 0; i < count; ++i) {
			View view = container.getChildAt(i);
			if (view instanceof ViewGroup) {
				if (hasCloseButton((ViewGroup) view)) {
					return true;
				}
			}
		}
		return false;
	}

	public static void scheduleCloseButton(final View rootView, final Map<String, String> interstitialParams) {
		try {
			// If the lookup throws, the error is only logged and scheduling goes ahead as if a
			// button had been found.
			if (!hasNestedCloseButton((ViewGroup) rootView.getRootView())) {
				return;
			}
		} catch (Exception e1) {
			log.info("close button FAILED EXCEPTION: " + e1);
		}

		final StopWatch stopwWatch = new StopWatch();
		stopwWatch.start();
		try {
			// A missing key throws NullPointerException and a non-numeric value throws
			// NumberFormatException; both are logged below. Example: "5" posts the hider after
			// 1000 ms with the running stopwatch and 5.0, while zero or less posts nothing.
			final double seconds = Double.valueOf(interstitialParams.get("HIDE_VIDEO_CLOSE_NONVAST"));
			final Handler parentHandler;
			if (seconds > 0) {
				parentHandler = new SafeHandler(Looper.getMainLooper());
				parentHandler.postDelayed(new CloseButtonHider(rootView,stopwWatch,seconds,parentHandler), 1000);
			}

		} catch (Exception ex) {
			log.warnError("Close Button Outer Failed: ERROR: ", ex);
		}

	}
}
