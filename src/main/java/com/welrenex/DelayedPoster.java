/*
 * Schedules runnables now or after a delay in milliseconds.
 */
package com.welrenex;

public interface DelayedPoster {
	void post(Runnable r);
	
	void postDelayed(Runnable r, long delayMillis);
}
