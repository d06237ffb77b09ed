/*
 * Asks the activity's listener to dismiss, then finishes the activity itself unless it was already
 * dismissed or clicked, reporting a close click first. Errors from either listener call, including
 * a null listener, are logged and do not stop the steps after them.
 */
package com.welrenex;

import com.welrenex.activities.InterstitialActivity;

public class InterstitialDismissRunnable implements Runnable {

	public final InterstitialActivity activity;

	public InterstitialDismissRunnable(final InterstitialActivity interstitialActivity) {
		activity = interstitialActivity;
	}

	@Override
	public void run() {
		try
		{
			InterstitialActivity.getListener(activity).onDismissRequested();
		}
		catch (final Throwable t)
		{
			InterstitialActivity.getLogger().warnError("ERROR", t);
		}
		InterstitialActivity.getLogger().info("listener " + InterstitialActivity.isDismissed(activity) + " " + InterstitialActivity.isClicked(activity));
		if (!InterstitialActivity.isDismissed(activity) && !InterstitialActivity.isClicked(activity))
		{
			try
			{
				InterstitialActivity.getListener(activity).onCloseClicked();
			}
			catch (final Throwable t)
			{
				InterstitialActivity.getLogger().warnError("ERROR:", t);
			}
			activity.finish();
		}
	}
}
