/*
 * Runs the same progress check as ProgressChecker, but reads the duration and position from the
 * controller's videoView and never calls finishVideo.
 */
package com.welrenex;

import java.util.ArrayList;
import java.util.List;

public class ProgressCheckerRunnable implements Runnable {
    public final VideoAdController owner;
    
    public ProgressCheckerRunnable(VideoAdController inst){
        owner = inst;
    }
	public void run() {
		int leng = owner.videoView.getDuration();
		int poss = owner.videoView.getCurrentPosition();
		VideoAdController.getLog().info("progress check " + leng+ " " + poss);
		// A zero or negative duration skips everything, which also keeps the ratio below from
		// using a zero divisor.
		if(leng>0){

			VideoAdController.getLog().info("OMSDK enabled = " + VideoAdController.hasVideoEvents(owner));
			//OM SDK Logging
			if(VideoAdController.hasVideoEvents(owner)){
				// Example: position 7500 of 10000 gives 0.75, so any of the three quartile events
				// not yet sent fire in order on this tick.
				float prog = ((float)(poss))/((float)(leng));
				VideoAdController.getLog().info("OMSDK progressFraction = " + prog);
				try{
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
			
			// Each due URL is marked checked and its key is collected; the batch is sent once
			// after placeholder replacement.
			List<FlaggedString> urls = VideoAdController.getAdList(owner,poss,leng);
			if(!urls.isEmpty()){
				List<String> toSend = new ArrayList<String>();
				for(FlaggedString str: urls){
					toSend.add(str.getKey());
					str.markChecked();
				}
				BeaconSender.send(new ConnectivityChecker(VideoAdController.getContext(owner)), VideoAdController.getMraidHolder(owner).replaceAll(toSend),
						VideoAdController.getAdId(owner));
				
			}

		}
	}
}
