package com.welrenex;

import android.net.Uri;

/**
 * Runs when playback starts: sends start beacons, then notifies the listener.
 */
public class VideoStartTask2 implements Runnable {

	@Override
	public void run() {
		BeaconSender.send(new ConnectivityChecker(VastAdController.getContext(holder.owner)), VastAdController.getTrackerSender(holder.owner).resolveUrls(VastAdController.getMacroResolver(holder.owner).getStartUrls()),
				(String) holder.owner.getParameters().get("USER_AGENT"));

		holder.listener.onVideoStarted();

		// Click trackers fire here unless IMPRESSIONS_ON_LOAD is "true", case ignored.
		if (!"true".equalsIgnoreCase((String) holder.owner.getParameters().get("IMPRESSIONS_ON_LOAD"))) {
			VastAdController.fireClickTrackers(holder.owner, holder.owner.vastDocument);
		}

		if ((VastAdController.getCacheFile(holder.owner) == null) && "true".equalsIgnoreCase((String) holder.owner.getParameters().get("STREAM_BEFORE_LOAD"))) {

			Uri vastAdUri = Uri.parse(VastAdController.getExtractedUrl(holder.owner));

			holder.owner.handleUri(vastAdUri, holder.listener, holder.layout);
		}

		// This check is independent of the one above, so when both hold, handleUri runs twice.
		if ("true".equalsIgnoreCase((String) holder.owner.getParameters().get("ALWAYS_STREAM"))) {

			Uri vastAdUri = Uri.parse(VastAdController.getExtractedUrl(holder.owner));

			holder.owner.handleUri(vastAdUri, holder.listener, holder.layout);
		}

		
		
	}

	public final VideoAdLoadRunnable holder;
	
	public VideoStartTask2(final VideoAdLoadRunnable holder) {
		this.holder = holder;
	}
	
	

}
