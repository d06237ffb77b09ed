/*
 * Runnable that reports a successful completion, videoCompleted(true), to the wrapped
 * WeakAdEventsListener.
 */
package com.welrenex;

public class VideoCompletedTask2 implements Runnable {
	public final WeakAdEventsListener videoTask;

	public VideoCompletedTask2(WeakAdEventsListener videoTask) {
		this.videoTask = videoTask;
	}

	@Override
	public void run() {
		videoTask.videoCompleted(true);

	}
}
