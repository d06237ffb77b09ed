/*
 * Starts the given intent from the context of the VAST controller reached through the click
 * listener's owner chain. VastClickListener2 posts it with a 100 ms delay.
 */
package com.welrenex;

import android.content.Intent;

public class IntentLauncher implements Runnable {

	public final VastClickListener2 owner;
	public final Intent intent;

	public IntentLauncher(VastClickListener2 host, Intent intent) {

		this.owner = host;
		this.intent = intent;
	}

	@Override
	public void run() {
		VastAdController.getContext(owner.owner.owner.owner.owner.mediaAdLoader.adHolder).startActivity(intent);
	}
}
