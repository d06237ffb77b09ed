/*
 * Touch handler for a companion video that treats a finger lift as a click. It sends the click
 * beacons and covers the activity layout with a black overlay and a progress layout. After 100 ms
 * it starts an ACTION_VIEW intent for the renderer's source URL. The long field chain reaches the
 * AdLoaderActivity whose context, loader, properties and layout are used.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class VideoTouchListener2 implements View.OnTouchListener {

	public final CompanionImageTask4 videoView;

	public VideoTouchListener2(final CompanionImageTask4 videoView) {
		this.videoView = videoView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false for every other action leaves those events unconsumed, so other handlers
		// can still receive them.
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return false;
		}
		AdLoaderActivity.getLog().info("derpderp clicked vid");
		// The click URLs pass through the ad loader's replaceAll and are sent with the USER_AGENT
		// value from the activity's safe params.
		BeaconSender.send(
				new ConnectivityChecker(AdLoaderActivity.getContext(videoView.owner.monitor.task.renderer.owner.owner)),
				AdLoaderActivity.getAdLoader(videoView.owner.monitor.task.renderer.owner.owner).replaceAll(
						AdLoaderActivity.getProperties(videoView.owner.monitor.task.renderer.owner.owner).getClickUrls()),
				videoView.owner.monitor.task.renderer.owner.owner.getSafeParams().get("USER_AGENT"));

		ProgressLayoutFactory progFactory = new ProgressLayoutFactory(
				AdLoaderActivity.getContext(videoView.owner.monitor.task.renderer.owner.owner));
		RelativeLayout prog = (RelativeLayout) progFactory.createLayout();

		RelativeLayout overlayrl = new RelativeLayout(AdLoaderActivity.getContext(videoView.owner.monitor.task.renderer.owner.owner));
		overlayrl.setBackgroundColor(Color.BLACK);

		AdLoaderActivity.getLayout(videoView.owner.monitor.task.renderer.owner.owner).addView(overlayrl);
		// The progress layout is added after the black overlay, so it is drawn on top of it.
		AdLoaderActivity.getLayout(videoView.owner.monitor.task.renderer.owner.owner).addView(prog);

		final Intent i = new Intent(Intent.ACTION_VIEW,
				Uri.parse(videoView.owner.monitor.task.renderer.sourceUrl));
		
		// Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
		// an Activity; the other two flags keep the opened page out of recents and history.
		if (!(AdLoaderActivity.getContext(videoView.owner.monitor.task.renderer.owner.owner) instanceof Activity)) {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		}
		
		final SafeHandler h = new SafeHandler();

		h.postDelayed(new StartActivityRunnable(this, i), 100);

		// Returning true marks the lift as handled.
		return true;
	}

}
