/*
 * Runnable that shows the manager's blanking overlay, then schedules a BlankingRunnable on the
 * main handler to follow it.
 */
package com.welrenex;

public class BlankingTrigger implements Runnable {
	public final ArchTriggerManager owner;
	public final int triggerId;

	public BlankingTrigger(ArchTriggerManager enaableWarmUps, int id) {
		this.owner = enaableWarmUps;
		this.triggerId = id;
	}

	@Override
	public void run() {
		ArchTriggerManager.getLog().info("archTrigger showBlanking 3");
		ArchTriggerManager.getBlankingController(owner).show();
		// The delay is in milliseconds, as postDelayed expects, so the follow-up runs about 4.5
		// seconds after the overlay appears.
		ArchTriggerManager.getMainHandler(owner).postDelayed(new BlankingRunnable(this), 4500L);		
	}

}
