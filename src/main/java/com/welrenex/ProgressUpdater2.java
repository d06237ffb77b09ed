/*
 * Runnable holding a fixed progress value and time that it writes into a tracker's progress bar
 * and time label when run.
 */
package com.welrenex;

public class ProgressUpdater2 implements Runnable {

	public final VideoProgressTracker viewHolder;
	public final int progress;
	public final int minutes;
	public final int seconds;

	public ProgressUpdater2(VideoProgressTracker viewHolder, int progress, int minutes, int seconds) {
		this.viewHolder = viewHolder;
		this.progress = progress;
		this.minutes = minutes;
		this.seconds = seconds;
	}

	@Override
	public void run() {
		viewHolder.progressBar.setProgress(progress);
		// Seconds are zero-padded to two digits and minutes are not, so minutes 3 and seconds 7
		// show as "3:07".
		viewHolder.timeLabel.setText(String.format("%d:%02d", minutes, seconds));
	}

}
