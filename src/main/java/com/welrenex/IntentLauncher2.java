/*
 * Starts the stored Intent as an activity, using the context that AdLoaderActivity returns for the
 * object reached through the owner's chain of fields.
 */
package com.welrenex;

import android.content.Intent;

public class IntentLauncher2 implements Runnable {

	public final VastClickListener3 owner;
	public final Intent intent;
	
	public IntentLauncher2(VastClickListener3 owner,Intent intent){
		this.owner = owner;
		this.intent = intent;
	}

	@Override
	public void run() {
		AdLoaderActivity.getContext(owner.vastAd.owner.owner.monitor.task.renderer.owner.owner).startActivity(intent);
	}

}
