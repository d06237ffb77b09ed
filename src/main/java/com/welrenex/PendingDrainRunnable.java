package com.welrenex;

public class PendingDrainRunnable implements Runnable {
	
	public final AdLoadTask4 target;
	
	public PendingDrainRunnable(AdLoadTask4 target) {
		this.target = target;
	}

	/**
	 * The only action is calling onComplete on the target's callback.
	 */
	@Override
	public void run() {
		target.callback.onComplete();
	}
	
}
