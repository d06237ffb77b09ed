/*
 * Runnable that shows a percentage in the interstitial's progress view, setting both the bar
 * position and the text formatted with R.string.percent_sign. It returns early when the activity
 * has no progress view.
 */
package com.welrenex;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrenex.activities.InterstitialActivity;
import com.welrenex.android_lib.R;

public class ProgressUpdater3 implements Runnable {

	public final InterstitialActivity activity;
	public final int percent;

	public ProgressUpdater3(InterstitialActivity host, int percentComplete) {
		activity = host;
		percent = percentComplete;
	}

	@Override
	public void run() {
		if (InterstitialActivity.getProgressView(activity) == null) {
			return;
		}
		ProgressBar pb = (ProgressBar) InterstitialActivity.getProgressView(activity).findViewById(R.id.progressbar1);
		TextView percentTxt = (TextView) InterstitialActivity.getProgressView(activity).findViewById(R.id.progress_percent);
		// The same percent drives the text and the bar; setProgress(42) shows 42% only when the
		// bar's max is 100.
		percentTxt.setText(activity.getResources().getString(R.string.percent_sign, percent));
		pb.setProgress(percent);
	}

}
