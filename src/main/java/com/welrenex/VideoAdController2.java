/*
 * Drives a video ad through setup and display. The constructor reads tracking and video URL config
 * from the session and builds its executors from the one given: a TrackerSet, a serial callback
 * executor, and the raw executor reused as the background executor. onResult has to run before
 * show, because show uses the container and close handler that onResult creates. show fires the
 * impression and schedules user-agent and close-button work. Static getters and setters give
 * helper runnables access to the fields.
 */
package com.welrenex;

import android.content.Context;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Video ad built from session values. The constructor throws HighlanderException unless the session yields
 * a non-blank media file URL.
 */
public class VideoAdController2 extends ClickTracker {
	public static final Logger logger = LoggerFactory.getLogger(VideoAdController2.class);
	
	public final Context context;
	public final VideoUrlConfig videoConfig;
	public final AdConfig adInfo;

	/**
	 * This tracker is optional; show fires an impression only if it was set through
	 * setProgressTracker.
	 */
	public ImpressionTracker2 progressTracker;

	
	/**
	 * This file is set through setCacheFile, and finalize passes it to
	 * VideoCache.deleteRecursively.
	 */
	public File cacheFile;
	public String url;
	/**
	 * The container is created in onResult and handed to the close handler in show.
	 */
	public RelativeLayout container;
	public final AdEventListener5 listener;
	public AdData player;
	public TrackingUrls config;
	/**
	 * The close handler is created in onResult and dereferenced in show, so it must exist first.
	 */
	public TimeStampEngine closeHandler;
	
	public final TrackerSet taskRunner;
	public final ExecutorService backgroundExecutor;
	public final ExecutorService executor;
	public final Executor callbackExecutor;


	/**
	 * The paused flag is exposed through isPaused and setPaused; this class itself never reads it.
	 */
	public boolean paused = false;
	
	
	public VideoAdController2(final Context context, final AdConfig adInfo, Map<String, String> session,
			final AdEventListener5 listener, final ExecutorService executor) throws HighlanderException {
		super(session);
		taskRunner = new TrackerSet(executor);
		this.adInfo = adInfo;
		this.executor = executor;
		// The callback executor layers SerialExecutor2 and WrappingExecutor over the same pool
		// that the background executor and taskRunner use.
		this.callbackExecutor = new SerialExecutor2(new WrappingExecutor(executor));
		this.backgroundExecutor = executor;
		this.context = context;
		this.listener = listener;
		this.config = new TrackingUrls(session);
		videoConfig=new VideoUrlConfig(session);
		
		VideoUrlConfig vConfig = videoConfig;
		String videoURl = null;

		if(vConfig == null) {
			logger.info("Couldn't extract configuration");
			throw new HighlanderException("ERROR parsing video ad");
		} else {
			videoURl = vConfig.getMediaFileUrl();
			// Blank values count as missing: null, empty and whitespace-only strings such as "  "
			// all throw HighlanderException, so no controller is built.
			if(videoURl == null || videoURl.trim().isEmpty()) {
				logger.info("custom video url was null");
				throw new HighlanderException("Failed to get ad URL");
			}
		}
		logger.info("extracted URL" + videoURl);

		// The untrimmed value is stored; the trim is used only for the check.
		this.url = videoURl;
	
	}

	public static AdData getPlayer(VideoAdController2 controller) {
		return controller.player;
	}

	public static RelativeLayout getContainer(VideoAdController2 controller) {
		return controller.container;
	}

	public static boolean isPaused(VideoAdController2 controller) {
		return controller.paused;
	}

	public static ExecutorService getExecutor(VideoAdController2 controller) {
		return controller.executor;
	}

	public static void show(VideoAdController2 controller) {
		controller.show();
	}

	public static Executor getCallbackExecutor(VideoAdController2 controller) {
		return controller.callbackExecutor;
	}

	public static TrackerSet getTaskRunner(VideoAdController2 controller) {
		return controller.taskRunner;
	}

	public static File getCacheFile(VideoAdController2 controller) {
		return controller.cacheFile;
	}

	public static Context getContext(VideoAdController2 controller) {
		return controller.context;
	}

	public static TrackingUrls getConfig(VideoAdController2 controller) {
		return controller.config;
	}

	public static TimeStampEngine getCloseHandler(VideoAdController2 controller) {
		return controller.closeHandler;
	}

	public static String getUrl(VideoAdController2 controller) {
		return controller.url;
	}

	public static AdConfig getAdInfo(VideoAdController2 controller) {
		return controller.adInfo;
	}

	public static Logger getLogger() {
		return logger;
	}

	public static ImpressionTracker2 getProgressTracker(VideoAdController2 controller) {
		return controller.progressTracker;
	}
	
	
	@Override
	public void finalize() throws Throwable {
		// Deletes cacheFile recursively before the superclass finalizer runs; when that happens
		// depends on garbage collection.
		VideoCache.deleteRecursively(cacheFile);
		super.finalize();
	}

	public static AdData setPlayer(VideoAdController2 controller, AdData player) {
		controller.player = player;
		return player;
	}

	public static ExecutorService getBackgroundExecutor(VideoAdController2 controller) {
		return controller.backgroundExecutor;
	}
	
	@Override
	public void onComplete() {
		// Completion triggers the TrackerSet built in the constructor.
		taskRunner.trigger();
		
	}
		
	public final void show() {
		if(progressTracker != null){
			progressTracker.fireImpression();
		}
		
		closeHandler.setAdView(container);
		// The UserAgentRunnable runs on the UI thread after 1500 ms, while the close-button hide
		// call is made immediately with the container, player and session parameters.
		UiThread.runOnUiThreadDelayed(new UserAgentRunnable(this), 1500L);
		VideoCloseHelper.scheduleCloseButtonHide(container, player, getSafeParams());

	}

	public static boolean setPaused(VideoAdController2 controller, boolean paused) {
		controller.paused = paused;
		return paused;
	}

	public static File setCacheFile(VideoAdController2 controller, File cacheFile) {
		controller.cacheFile = cacheFile;
		return cacheFile;
	}

	public static ImpressionTracker2 setProgressTracker(VideoAdController2 controller, ImpressionTracker2 progressTracker) {
		controller.progressTracker = progressTracker;
		return progressTracker;
	}

	@Override
	public void onResult(AdEventListener originator) throws HighlanderException {
		// Each call makes a new container that replaces any earlier one; the close handler reads
		// the player position through PlayerPositionSupplier.
		container = new RelativeLayout(context);
		
		closeHandler = new TimeStampEngine(getSafeParams(), new PlayerPositionSupplier(this));

		// The originator gets the container wrapped with adInfo, a close listener tied to this
		// controller and the originator, and the close handler, before cache setup is queued.
		originator.onCreated(new ViewWrapper2(adInfo , container), new BannerCloseListener(this, originator), closeHandler);
		
		// Cache setup runs on the serial callback executor, so this method returns without waiting
		// for it.
		callbackExecutor.execute(new VideoCacheInitRunnable(this, originator) );

	}
}
