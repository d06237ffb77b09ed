/*
 * Runnable that starts its stored Intent from the context VastAdController derives from the ad
 * holder, reached through the VastTouchListener owner chain.
 */
package com.welrenex;

import android.content.Intent;

public class DeferredActivityStarterTask implements Runnable {

	public final Intent intent;
	public final VastTouchListener owner;
	
	public DeferredActivityStarterTask(VastTouchListener pOwner, Intent pIntent) {
		owner = pOwner;
		intent = pIntent;
	}

	@Override
	public void run() {
		VastAdController.getContext(owner.companionPresenter.owner.owner.owner.mediaAdLoader.adHolder).startActivity(intent);
	}
}
