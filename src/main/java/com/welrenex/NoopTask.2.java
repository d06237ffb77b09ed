package com.welrenex;

/**
 * run does nothing. The task only keeps the forwarder.
 */
public class NoopTask implements Runnable {

	public final InterstitialEventForwarder forwarder;

	public NoopTask(InterstitialEventForwarder interstitialEventForwarder) {
		forwarder = interstitialEventForwarder;
	}

	@Override
	public void run() {
	}

}
