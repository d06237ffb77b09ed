package com.welrenex;

/**
 * Hears when the system takes the blanking window away; the manager's next showBlanking shows it
 * again.
 */
public class OverlayListener implements Mapper<Void, Void> {

	public final ArchTriggerManager manager;

	public OverlayListener(ArchTriggerManager manager) {
		this.manager = manager;
	}

	@Override
	public Void apply(Void nothing) {
		ArchTriggerManager.getLog().info("archTrigger blanking overlay taken away");
		return null;
	}
}
