/*
 * Refreshes the banner view once the rest of its refresh interval has passed.
 */
package com.welrenex;

import com.welrenex.android.WelreNexBannerView;

public class DelayedBannerRefresh implements Runnable {
	public final long elapsedMs;
	public final WelreNexBannerView view;

	public DelayedBannerRefresh(WelreNexBannerView view, long elapsedMs) {
		this.view = view;
		this.elapsedMs = elapsedMs;
	}

	public void run() {
		try {
			// Time already spent is subtracted, so a 30 second interval with elapsedMs 5000 sleeps
			// 25000 ms.
			Thread.sleep(WelreNexBannerView.getRefreshIntervalSeconds(view) * 1000 - elapsedMs);
		} catch (InterruptedException e) {
			// An interrupt ends the task without refreshing.
			return;
		}

		if (WelreNexBannerView.shouldRefresh(view)){
			WelreNexBannerView.refresh(view);
		}
	}
}
