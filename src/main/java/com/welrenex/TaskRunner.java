/*
 * Runnable that calls MraidAd.showAd with the host taken from source.
 */
package com.welrenex;

public class TaskRunner implements Runnable {
	public final MainThreadPoster source;

	public TaskRunner(MainThreadPoster source) {
		this.source = source;
	}

	@Override
	public void run() {
		MraidAd.showAd(source.host);
	}
}
