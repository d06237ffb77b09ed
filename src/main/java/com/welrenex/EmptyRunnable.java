/*
 * A Runnable whose run does nothing; it only holds its MainLooperCallback owner.
 */
package com.welrenex;

public class EmptyRunnable implements Runnable {

	public final MainLooperCallback owner;

	public EmptyRunnable(MainLooperCallback host) {
		this.owner = host;
	}

	@Override
	public void run() {

	}

}
