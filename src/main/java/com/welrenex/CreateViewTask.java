/*
 * When run, binds the given view into the owner's config with width and height both MATCH_PARENT.
 * When the view is null it only logs an error.
 */
package com.welrenex;

import android.view.ViewGroup;

public class CreateViewTask implements Runnable {

	@Override
	public void run() {
		AdProvider.getLog().info("running create on main thread");
		if (view != null) {
			AdProvider.getLog().info("created not null");
			owner.config.bind(view, new LayoutParamsHolder(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT)));
		} else {
			AdProvider.getLog().error("refreshable view was null");
		}
	}
	
	public final AdEventDispatcher owner;
	public CreateViewTask(AdEventDispatcher owner,
			ViewWrapper view) {
		this.view = view;
		this.owner = owner;
	}

	public final ViewWrapper view;
	
}
