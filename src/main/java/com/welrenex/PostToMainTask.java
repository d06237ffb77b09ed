package com.welrenex;

import android.graphics.Color;

/**
 * Queued until the VAST ad is shown: then, on the main thread, the ad's root goes black behind
 * the video.
 */
public class PostToMainTask implements Runnable {

	public final VideoAdLoadRunnable holder;

	public PostToMainTask(VideoAdLoadRunnable holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		UiThread.runOnUiThread(() -> holder.layout.setBackgroundColor(Color.BLACK));
	}
}
