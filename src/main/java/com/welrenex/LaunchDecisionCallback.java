package com.welrenex;

public class LaunchDecisionCallback implements Mapper<Void, ActivityMonitor.ForegroundVerdict> {

	public final LaunchTask owner;

	public LaunchDecisionCallback(LaunchTask owner) {
		this.owner = owner;
	}

	@Override
	public Void apply(ActivityMonitor.ForegroundVerdict argument) {
		// INSPECT and DEFINITELY both launch now. Any other verdict, including null, waits for the
		// context to resume.
		if (argument == ActivityMonitor.ForegroundVerdict.INSPECT || argument == ActivityMonitor.ForegroundVerdict.DEFINITELY) {
			ActivityMonitor.getLogger().info("doing launch at 1 " + owner.parent.launcher.callback.getTime() + " " + System.currentTimeMillis());
			ActivityMonitor.launch(owner.parent.launcher.manager, owner.parent.launcher.listener);
		} else {
			ActivityMonitor.onContextResumed(owner.parent.launcher.manager).start();
		}
		return null;
	}
}
