/*
 * Runnable that pushes one progress value into the banner view's progress overlay, setting both
 * the percent text and the progress bar. It is meant to be posted to the view's thread.
 */
package com.welrenex;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrenex.android.WelreNexBannerView;
import com.welrenex.android_lib.R;

public class ProgressUpdater implements Runnable {
	public final WelreNexBannerView bannerView;
	public final int progress;
	
	public ProgressUpdater(WelreNexBannerView bannerView, int progress) {
		super();
		this.bannerView = bannerView;
		this.progress = progress;
	}

	public void run() {
		// If the overlay is absent, the update is dropped silently rather than failing on
		// findViewById.
		if (WelreNexBannerView.getProgressOverlay(bannerView) == null) {
			return;
		}
		ProgressBar progressBar = (ProgressBar) WelreNexBannerView.getProgressOverlay(bannerView).findViewById(R.id.progressbar1);
		((TextView) WelreNexBannerView.getProgressOverlay(bannerView).findViewById(R.id.progress_percent)).setText(bannerView.getResources().getString(R.string.percent_sign,
						progress));
		progressBar.setProgress(progress);
	}
}
