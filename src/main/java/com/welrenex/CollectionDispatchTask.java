package com.welrenex;

import java.util.Collection;

/**
 * When run, fires the click trackers for the given items through the VAST ad.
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
		VastAdController.runFireTrackingForClicks(owner.host.renderState.videoStart.owner.owner, items);
	}
}
