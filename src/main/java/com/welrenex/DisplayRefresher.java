package com.welrenex;

public class DisplayRefresher implements Runnable {
	public final ArchTriggerManager owner;

	public DisplayRefresher(ArchTriggerManager enaableWarmUps) {
		this.owner = enaableWarmUps;
	}

	@Override
	public void run() {
		// Refreshes the manager's blanking display.
		ArchTriggerManager.getBlankingController(owner).refresh();
	}
}
