package com.welrenex;

public class DrainRunnable implements Runnable {
	
	public final AdLoadTask4 target;
	
	public DrainRunnable(AdLoadTask4 target) {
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
