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
			ActivityMonitor.getLogger().info("doing launch at 1 " + owner.parent.loader.callback.getValue() + " " + System.currentTimeMillis());
			ActivityMonitor.launch(owner.parent.loader.manager, owner.parent.loader.listener);
		} else {
			ActivityMonitor.onContextResumed(owner.parent.loader.manager).start();
		}
		return null;
	}
}
