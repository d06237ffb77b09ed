/*
 * Runs when a VAST video starts. It sends the start tracking URLs with the USER_AGENT param, tells
 * the listener and fires the shown impressions. It may then start streaming the extracted URL
 * through handleUri. All of this goes through the controller, listener and layout held by holder.
 */
package com.welrenex;

import android.net.Uri;

public class VideoStartTask2 implements Runnable {

	@Override
	public void run() {
		BeaconSender.send(new ConnectivityChecker(VastAdController.getContext(holder.controller)), VastAdController.getTrackerSender(holder.controller).replaceAll(VastAdController.getMacroResolver(holder.controller).getStartUrls()),
				(String) holder.controller.getSafeParams().get("USER_AGENT"));

		holder.listener.onVideoStarted();

		// Impressions fire here unless IMPRESSIONS_ON_LOAD is "true", case ignored.
		if (!"true".equalsIgnoreCase((String) holder.controller.getSafeParams().get("IMPRESSIONS_ON_LOAD"))) {
			VastAdController.runPerformShownCrapNoVideo(holder.controller, holder.controller.vastDocument);
		}

		// Both conditions must hold, so a cached file, or a STREAM_BEFORE_LOAD that is absent or
		// not "true", falls through to the ALWAYS_STREAM check. An absent value is null, and
		// "true".equalsIgnoreCase(null) is false.
		if ((VastAdController.getCacheFile(holder.controller) == null) && "true".equalsIgnoreCase((String) holder.controller.getSafeParams().get("STREAM_BEFORE_LOAD"))) {

			Uri vastAdUri = Uri.parse(VastAdController.getExtractedUrl(holder.controller));

			holder.controller.handleUri(vastAdUri, holder.listener, holder.layout);
		}

		// This check applies only when the one above does not hold, so handleUri runs at most once.
		else if ("true".equalsIgnoreCase((String) holder.controller.getSafeParams().get("ALWAYS_STREAM"))) {

			Uri vastAdUri = Uri.parse(VastAdController.getExtractedUrl(holder.controller));

			holder.controller.handleUri(vastAdUri, holder.listener, holder.layout);
		}

		
		
	}

	public final VideoAdLoadRunnable holder;
	
	public VideoStartTask2(final VideoAdLoadRunnable holder) {
		this.holder = holder;
	}
	
	

}
