/*
 * Runnable that, when run, starts its stored Intent from the context that VideoAdController2 finds
 * by walking up from the VideoTouchListener owner chain.
 */
package com.welrenex;

import android.content.Intent;

public class ActivityStarterTask implements Runnable {
	
	public final Intent intent;
	public final VideoTouchListener owner;
	
	public ActivityStarterTask(VideoTouchListener pOwner, Intent pIntent) {
		owner = pOwner;
		intent = pIntent;
	}

	@Override
	public void run() {
		VideoAdController2.getContext(owner.imageTask.poller.owner.owner.owner.owner).startActivity(intent);
	}

}
