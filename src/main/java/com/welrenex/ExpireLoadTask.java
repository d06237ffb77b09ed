/*
 * Runnable that sleeps for the delay and then cancels the loader with fromExpire true. An
 * interrupt during the sleep, such as the one from AdLoader3.cancel, ends it without cancelling.
 */
package com.welrenex;

public class ExpireLoadTask implements Runnable {

	public final AdLoader3 loader;
	public final long delayMillis;
	
	public ExpireLoadTask(AdLoader3 loader, long delayMillis) {
		 this.loader = loader;
		 this.delayMillis = delayMillis;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
			loader.cancel(true);
		} catch (InterruptedException e) {
			AdLoader3.getLogger().debugError("interrupted 1" + "", e);
		}
	}

}
