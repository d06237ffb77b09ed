/*
 * Runnable that fires click tracking for the collected views through VastAdController, reached via
 * the click handler, so the tracking can run on an executor or handler.
 */
package com.welrenex;

import java.util.Collection;

public class ViewsUpdater implements Runnable {

	public final VastAdController.VideoClickHandler owner;
	public final Collection views;

	public ViewsUpdater(VastAdController.VideoClickHandler videoClickHandler, Collection views) {
		owner = videoClickHandler;
		this.views = views; 
	}

	@Override
	public void run() {
		VastAdController.runFireTrackingForClicks(owner.controller,views);
		
	}

}
