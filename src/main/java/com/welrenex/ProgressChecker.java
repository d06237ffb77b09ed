/*
 * Checks the media player's progress for a video ad. It reports each quartile event once, sends
 * the tracking URLs due at the current position, and finishes the video when the position equals
 * the duration. Nothing happens while the duration is zero or less.
 */
package com.welrenex;

import java.util.ArrayList;
import java.util.List;

public class ProgressChecker implements Runnable {
	public final VideoAdController owner;

	public ProgressChecker(VideoAdController host) {

		this.owner = host;

	}

	@Override
	public void run() {
		int leng = VideoAdController.getMediaPlayer(owner).getDuration();
		int poss = VideoAdController.getMediaPlayer(owner).getCurrentPosition();
		VideoAdController.getLog().info("progress check " + leng + " " + poss);
		if (leng > 0) {
			VideoAdController.getLog().info("OMSDK enabled = " + VideoAdController.hasVideoEvents(owner));
			//OM SDK Logging
			if(VideoAdController.hasVideoEvents(owner)){
				// Example: a duration of 20000 and a position of 10000 give 0.5, so the first
				// quartile and the midpoint both fire on this tick if neither has fired yet.
				float prog = ((float)(poss))/((float)(leng));
				
				VideoAdController.getLog().info("OMSDK progressFraction = " + prog);
				try{
					// The flags behind isVideoCompleted, isMuted and isPaused act here as
					// once-only markers for the first quartile, midpoint and third quartile. Each
					// is set before its event, so an event that throws is not retried.
					if (prog >= 0.25) {
						if(!VideoAdController.isVideoCompleted(owner)){
							VideoAdController.getLog().info("OMSDK progress pastFirstQuartile");
							VideoAdController.setVideoCompleted(owner, true);
							VideoAdController.getVideoEvents(owner).firstQuartile();
						}
					}
					if (prog >= 0.5) {
						if(!VideoAdController.isMuted(owner)){
							VideoAdController.getLog().info("OMSDK progress pastMidPoint");
							VideoAdController.setMuted(owner, true);
							VideoAdController.getVideoEvents(owner).midpoint();
						}
					}
					if (prog >= 0.75) {
						if(!VideoAdController.isPaused(owner)){
							VideoAdController.getLog().info("OMSDK progress pastThirdQuartile");
							VideoAdController.setPaused(owner, true);
							VideoAdController.getVideoEvents(owner).thirdQuartile();
						}
					}
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			
			
			// getAdList picks the URLs due for this position and duration. Each one is marked
			// checked, and all go out in one batch after getMraidHolder's replaceAll, tagged with
			// the ad id.
			List<FlaggedString> urls = VideoAdController.getAdList(owner,poss,
					leng);

			if (!urls.isEmpty()) {
				List<String> toSend = new ArrayList<String>();
				for (FlaggedString url : urls) {

					toSend.add(url.getKey());
					url.markChecked();
				}
				BeaconSender.send(new ConnectivityChecker(
						VideoAdController.getContext(owner)), VideoAdController.getMraidHolder(owner).replaceAll(
						toSend), VideoAdController.getAdId(owner));
			}
			// This runs after the beacons, so URLs due at the final position are sent before
			// finishVideo.
			if (leng == poss) {
				VideoAdController.getLog().info("leng equal");
				owner.finishVideo();
			}
		}
	}
}
