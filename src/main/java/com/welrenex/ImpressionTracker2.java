/*
 * Holds the tracking state of one video ad: flags for started, paused, stopped and completed, a
 * handler for progress polling, and the URLs to report. Other classes read and flip the flags
 * through the static accessors. fireImpression and fireCompletion send tracking URLs through
 * BeaconSender after passing them through urlBuilder.replaceAll.
 */
package com.welrenex;

import android.content.Context;
import android.os.Handler;

import java.util.concurrent.Executor;

public class ImpressionTracker2 {

	public final String trackingId;
	public final Executor executor;
	public final TimeStampEngine urlBuilder;
	public final AdData videoView;
	public final VideoUrlConfig adInfo;
	public Context context;
	public boolean trackingStarted;
	public boolean trackingPaused;
	public boolean trackingStopped;
	public boolean trackingCompleted;
	public static final Logger logger = LoggerFactory
			.getLogger(ImpressionTracker2.class);
	public Handler handler;

	public ImpressionTracker2(final String trackingId,
			final AdData videoView,
			final VideoUrlConfig adInfo, 
			final Context context, 
			Executor coreExec,
			final TimeStampEngine trackingTimestampUpdater) {
		// All four flags start false, so a new tracker has reported nothing.
		this.trackingStarted = false;
		this.trackingPaused = false;
		this.trackingStopped = false;
		this.trackingCompleted = false;
		this.handler = new SafeHandler();
		this.trackingId = trackingId;
		this.urlBuilder = trackingTimestampUpdater;
		// Work given to the tracker's executor goes through a SerialExecutor2 that wraps the
		// shared core executor.
		this.executor = new SerialExecutor2(coreExec);

		this.videoView = videoView;
		this.adInfo = adInfo;
		this.context = context;
	}

	public static boolean isTrackingStarted(final ImpressionTracker2 tracker) {
		return tracker.trackingStarted;
	}

	public static Context getContext(final ImpressionTracker2 tracker) {
		return tracker.context;
	}

	public static VideoUrlConfig getAdInfo(final ImpressionTracker2 tracker) {
		return tracker.adInfo;
	}

	public static TimeStampEngine getUrlBuilder(final ImpressionTracker2 tracker) {
		return tracker.urlBuilder;
	}

	public static String getTrackingId(final ImpressionTracker2 tracker) {
		return tracker.trackingId;
	}

	public static boolean isTrackingPaused(final ImpressionTracker2 tracker) {
		return tracker.trackingPaused;
	}

	public static boolean isTrackingStopped(final ImpressionTracker2 tracker) {
		return tracker.trackingStopped;
	}

	public static boolean isTrackingCompleted(final ImpressionTracker2 tracker) {
		return tracker.trackingCompleted;
	}

	public static Handler getHandler(final ImpressionTracker2 tracker) {
		return tracker.handler;
	}

	/**
	 * Each setter returns the value it stored.
	 */
	public static boolean setTrackingStarted(final ImpressionTracker2 tracker, final boolean trackingStarted) {
		tracker.trackingStarted = trackingStarted;
		return trackingStarted;
	}

	public static boolean setTrackingPaused(final ImpressionTracker2 tracker, final boolean trackingPaused) {
		tracker.trackingPaused = trackingPaused;
		return trackingPaused;
	}

	public static boolean setTrackingStopped(final ImpressionTracker2 tracker, final boolean trackingStopped) {
		tracker.trackingStopped = trackingStopped;
		return trackingStopped;
	}

	/**
	 * No flag guards this method, so each call sends the impression URLs again.
	 */
	public void fireImpression() {
		BeaconSender.send(new ConnectivityChecker(context),
				urlBuilder.replaceAll(adInfo.getImpTrackUrls()), trackingId);
		logger.info("TrackingURLimp");
	}

	public boolean hasCompleted() {
		return trackingCompleted;
	}

	public static Logger getLogger() {
		return logger;
	}

	public void postTracking() {
		// The VideoProgressTracker2 runs on the handler, and stop cancels it.
		handler.post(new VideoProgressTracker2(this));
	}

	/**
	 * Stops the progress polling.
	 */
	public void stop() {
		// A null token removes every pending callback and message on this handler, not just the
		// progress polling.
		handler.removeCallbacksAndMessages(null);
	}

	public void fireCompletion() {
		// The flag is set before sending, so only the first call reports completion.
		if (!trackingCompleted) {
			trackingCompleted = true;
			BeaconSender.send(new ConnectivityChecker(context),
					urlBuilder.replaceAll(adInfo.getTrackingUrls100()),
					trackingId);
			logger.info("TrackingURLcomplete");
		}
	}
}
