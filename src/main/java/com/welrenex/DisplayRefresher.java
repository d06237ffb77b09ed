/*
 * Runnable that can be posted to a handler to end an ArchTriggerManager blanking period on that
 * handler's thread.
 */
package com.welrenex;

public class DisplayRefresher implements Runnable {
	public final ArchTriggerManager owner;

	public DisplayRefresher(ArchTriggerManager enaableWarmUps) {
		this.owner = enaableWarmUps;
	}

	@Override
	public void run() {
		// Hides the manager's blanking overlay.
		ArchTriggerManager.getBlankingController(owner).hide();
	}
}
