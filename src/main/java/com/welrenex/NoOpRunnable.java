/*
 * A Runnable whose run does nothing; it only holds its VolumeSeekListener owner.
 */
package com.welrenex;

public class NoOpRunnable implements Runnable {
	public final VolumeSeekListener owner;

	public NoOpRunnable(VolumeSeekListener host) {
		this.owner = host;
	}

	@Override
	public void run() {

	}

}
