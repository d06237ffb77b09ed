/*
 * Runs the end-of-session steps for a VAST view listener's controller in a fixed order: the
 * tracker beacons are sent, then the finished callback gets true, then OMSDK is torn down. The
 * session is therefore finished only after the send call has been made. All state comes from the
 * controller through its static accessors.
 */
package com.welrenex;

import com.iab.omid.library.iqzone.adsession.AdSession;

import java.util.Collection;
import java.util.HashSet;

/**
 * Fires the ad's close URLs and the VAST close trackers, reports the video as finished, then ends
 * any OMSDK session.
 */
public class SessionFinishTask implements Runnable {
	
	public final VastViewListener task;
	
	public SessionFinishTask(VastViewListener vastViewListener) {
		task = vastViewListener;
	}

	@Override
	public void run() {

		// A HashSet drops duplicates, so a URL found in both sources is sent once, and insertion
		// order is not kept.
		Collection<String> urls = new HashSet<>();

		if (VastAdController.getMacroResolver(task.vastAdController) != null) {
			urls.addAll(VastAdController.getMacroResolver(task.vastAdController).getCloseUrls());
		}

		AdData2 vastDocument = task.vastAdController.vastDocument;

		// A null VAST document adds nothing, just as a null macro resolver adds nothing above.
		if (vastDocument != null){
			urls.addAll(vastDocument.getStartTrackers());
		}



		BeaconSender.send(new ConnectivityChecker(VastAdController.getContext(task.vastAdController)), VastAdController.getTrackerSender(task.vastAdController).replaceAll(urls), (String)task.vastAdController.getParams().get("USER_AGENT"));

		task.listener.onVideoFinished(true);

		if (VastAdController.isOmsdkEnabled(task.vastAdController)) {
			VastAdController.getLog().info("OMSDK DEBUG adSession.finish onDismiss");
			VastAdController.getAdSession(task.vastAdController).finish();
			// The reference is nulled after finish so the controller no longer holds the ended
			// session.
			VastAdController.setAdSession(task.vastAdController, (AdSession) null);
		}

		
	}


}
