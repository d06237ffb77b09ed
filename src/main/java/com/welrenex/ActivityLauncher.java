package com.welrenex;

import android.content.Intent;

import com.welrenex.imd.MraidInterface;

public class ActivityLauncher implements Runnable {
	public final VideoClickHandler3 owner;
	public final Intent intent;

	public ActivityLauncher(VideoClickHandler3 videoClickHandler3, Intent in) {
		owner = videoClickHandler3;
		intent = in;
	}

	@Override
	public void run() {
		// Starts the intent from the MRAID interface's context, reached through the owner's
		// downloader.
		MraidInterface.getContext(owner.owner.downloader.mraid).startActivity(intent);
	}
}
