/*
 * Polling Runnable that computes the playback percentage from the owner's video view and sends a
 * tracking beacon at 25, 50 and 75 percent, each guarded by its own owner flag so a threshold
 * already flagged is skipped. It calls fireCompletion when within 250 ms of the end, and reposts
 * itself every 50 ms until the owner reports tracking completed.
 */
package com.welrenex;

public class VideoProgressTracker2 implements Runnable {

	public final ImpressionTracker2 owner;

	public VideoProgressTracker2(ImpressionTracker2 impressionTracker2) {
		this.owner=impressionTracker2;
	}

	@Override
	public void run() {
		
		int duration = owner.videoView.getDuration();
		int progress = owner.videoView.getCurrentPosition();
		
		// Example: 3000 ms of 12000 gives 25.0, which fires the first beacon. A zero duration
		// gives NaN at position 0, which passes no threshold, but gives Infinity past position 0,
		// which passes all three.
		double pctComplete = progress / (double) duration * 100d;
		
		if ((pctComplete >= 25.0d) && !ImpressionTracker2.isTrackingStarted(owner)) {
			ImpressionTracker2.setTrackingStarted(owner, true);
			
			BeaconSender.send(new ConnectivityChecker(ImpressionTracker2.getContext(owner)), ImpressionTracker2.getUrlBuilder(owner).replaceAll(ImpressionTracker2.getAdInfo(owner)
					.getTrackingUrls25()), ImpressionTracker2.getTrackingId(owner));

			ImpressionTracker2.getLogger().info("TrackingURL25");

		}
		// Each threshold is checked independently, so a jump from 10 to 80 percent sends the 25,
		// 50 and 75 beacons in one run.
		if ((pctComplete >= 50.0d) && !ImpressionTracker2.isTrackingPaused(owner)) {
			ImpressionTracker2.setTrackingPaused(owner, true);
			
			BeaconSender.send(new ConnectivityChecker(ImpressionTracker2.getContext(owner)),
					ImpressionTracker2.getUrlBuilder(owner).replaceAll(ImpressionTracker2.getAdInfo(owner).getTrackingUrls50()), ImpressionTracker2.getTrackingId(owner));
			ImpressionTracker2.getLogger().info("TrackingURL50");
		}
		if ((pctComplete >= 75.0d) && !ImpressionTracker2.isTrackingStopped(owner)) {
			ImpressionTracker2.setTrackingStopped(owner, true);
			
			BeaconSender.send(new ConnectivityChecker(ImpressionTracker2.getContext(owner)),
					ImpressionTracker2.getUrlBuilder(owner).replaceAll(ImpressionTracker2.getAdInfo(owner).getTrackingUrls75()), ImpressionTracker2.getTrackingId(owner));
			ImpressionTracker2.getLogger().info("TrackingURL75");

		}
		// Example: with duration 10000, position 9800 is above 9750, so fireCompletion runs; it
		// runs again on every poll inside that window.
		if (progress > (duration - 250)) // account for 250 ms error margin
		{
			owner.fireCompletion();
		}
		if (!ImpressionTracker2.isTrackingCompleted(owner)) {
			ImpressionTracker2.getHandler(owner).postDelayed(this, 50L);
		}
	}

}
