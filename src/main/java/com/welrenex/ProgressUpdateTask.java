/*
 * Runnable that shows a percentage on the presenter's progress overlay. It formats the value into
 * the percent text through the percent_sign string and sets the progress bar to the same value.
 * With no overlay it does nothing. Example: 42 sets the bar to 42 and passes 42 to the format.
 */
package com.welrenex;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrenex.android_lib.R;

public class ProgressUpdateTask implements Runnable {

	public final OverlayAdPresenter presenter;
	public final int progress;

	public ProgressUpdateTask(OverlayAdPresenter overlayAdPresenter, int percent) {
		presenter = overlayAdPresenter;
		progress = percent;
	}

	@Override
	public void run() {
		if (OverlayAdPresenter.getProgressOverlay(presenter) == null)
			return;
		ProgressBar p = (ProgressBar) OverlayAdPresenter.getProgressOverlay(presenter).findViewById(R.id.progressbar1);
		TextView t = (TextView) OverlayAdPresenter.getProgressOverlay(presenter).findViewById(R.id.progress_percent);
		t.setText(OverlayAdPresenter.getContext(presenter).getResources().getString(R.string.percent_sign, progress));
		p.setProgress(progress);
	}

}
