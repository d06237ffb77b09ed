/*
 * Runnable that launches the held intent from the context of the video ad controller reached
 * through the click handler's owner chain.
 */
package com.welrenex;

import android.content.Intent;

public class StartActivityTask implements Runnable {
	
	public final VideoClickHandler activityHolder;
	public final Intent intent;

	public StartActivityTask(VideoClickHandler activityHolder, Intent intent) {
		
		this.activityHolder = activityHolder;
		
		this.intent = intent;
		
	}
	
	@Override
	public void run() {
		
		VideoAdController2.getContext(activityHolder.owner.owner.owner).startActivity(intent);
		
	}

}
