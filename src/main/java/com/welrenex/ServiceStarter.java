/*
 * Starts the config and log runners of an AdClientManager unless it is already resuming or still
 * running.
 */
package com.welrenex;

public class ServiceStarter implements Runnable {
	
	public final AdClientManager manager;
	
	public ServiceStarter(AdClientManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		// The resuming flag is set before the running check, so a call that finds the manager
		// still shutting down leaves it marked resuming, and later calls then only log.
		if (! AdClientManager.isResuming(manager)) {
			AdClientManager.setResuming(manager, true);
			if (!AdClientManager.isRunning(manager)) {
				// Both runners are marked running before either one starts its workers.
				AdClientManager.getConfigRunner(manager).setRunning(true);
				AdClientManager.getLogRunner(manager).setRunning(true);
				AdClientManager.getConfigRunner(manager).startWorkers(true);
				AdClientManager.getLogRunner(manager).startWorkers(true);
			} else {
				AdClientManager.getLog().info("still shutting down");

			}

		} else {
			AdClientManager.getLog().info("already running");

		}
	
		
	}

}
