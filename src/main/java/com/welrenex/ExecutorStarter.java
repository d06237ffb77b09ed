/*
 * Submits the player's volume task to the player's background executor, and does nothing when no
 * volume task is set.
 */
package com.welrenex;

public class ExecutorStarter implements Runnable {
	public final VideoPlayer owner;

	public ExecutorStarter(VideoPlayer owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (VideoPlayer.getVolumeTask(owner) != null) {
			VideoPlayer.getBackgroundExecutor(owner).execute(VideoPlayer.getVolumeTask(owner));
		}
	}
}
