package com.welrenex;

import java.util.Collection;

/**
 * When run, fires the click trackers for the given items through the player controller's tracker.
 */
public class CollectionDispatchTask implements Runnable {
	public final VastClickListener4 owner;
	public final Collection items;

	public CollectionDispatchTask(VastClickListener4 ownerOrg, Collection itemsOrg) {
		owner = ownerOrg;
		items = itemsOrg;
	}

	@Override
	public void run() {
		VastTrackerReporter.fireClickTrackers(owner.parent.listener.player.controller.tracker, items);
	}
}
