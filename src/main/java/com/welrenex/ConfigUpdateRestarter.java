package com.welrenex;

public class ConfigUpdateRestarter implements Runnable {

	private final ConfigUpdater owner;
	public ConfigUpdateRestarter(
			ConfigUpdater configUpdater) {
		owner=configUpdater;
	}

	@Override
	public void run() {
		try {
			// Waits 120000 ms, which is two minutes, before restarting the pending jobs. An
			// interrupt ends the wait early, but they are still restarted.
			Thread.sleep(120000);
		} catch (final InterruptedException e) {
			ConfigPipeline.getLog().warnError("<UpdateConfigRunnerFactory><1>, ERROR:", e);
		}
		ConfigPipeline.getLog().debug("Restarting update config job pool.");
		ConfigPipeline.runnerOf(owner.configFactory).startWorkers(false);
	
	}

}
