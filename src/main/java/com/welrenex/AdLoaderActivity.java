/*
 * Drives one ad instance. The constructor shares one executor service between a tracker set and a
 * two-layer wrapped executor, and builds a timestamp engine from the instance parameters. onResult
 * creates the layout, hands it to the listener, optionally schedules impression tracking, then
 * queues the video load on the wrapped executor. showAd records the ad data and passes a layout
 * runnable to the tracker set, whose trigger method onComplete calls. The static accessors expose
 * instance state to the helper classes that receive this instance.
 */
package com.welrenex;

import android.content.Context;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class AdLoaderActivity extends ClickTracker {
	
	public static final Logger log = LoggerFactory.getLogger(AdLoaderActivity.class);
	
	public RelativeLayout layout;
	public final AdConfig adConfig;
	public final ExecutorService threadPool;
	public final Executor serialExecutor;
	public final ExecutorService executorService;
	public final AdEventListener5 callback;
	public final Context context;
	public TrackingUrls properties;
	/**
	 * Math.random() is below 1, so the cast yields a value from 0 to Integer.MAX_VALUE - 1, never
	 * negative.
	 */
	public final int instanceSalt;
	public File cacheFile;
	public final TimeStampEngine adLoader;
	public TrackerSet loader;
	
	public AdLoaderActivity(Context context, AdConfig adConfig, Map<String, String> instanceSafeToChange, AdEventListener5 callback, ExecutorService executorService) {
		super(instanceSafeToChange);
		loader = new TrackerSet(executorService);
		this.adConfig = adConfig;
		this.threadPool = executorService;
		// Wraps the same pool held by threadPool and executorService; VideoLoadTask in onResult
		// goes through this executor rather than through the raw pool.
		this.serialExecutor = new SerialExecutor2(new WrappingExecutor(executorService));
		this.executorService = executorService;
		this.callback = callback;
		this.context = context;
		properties = new TrackingUrls(instanceSafeToChange);
		this.instanceSalt = (int) (Math.random() * Integer.MAX_VALUE);
		// The start time is taken once here and given to PlaybackPositionCallable together with
		// this instance.
		long startTimeMillis = System.currentTimeMillis();
		// getSafeParams is called inside the constructor, so it depends on the superclass
		// constructor having already taken in instanceSafeToChange.
		adLoader = new TimeStampEngine(getSafeParams(), new PlaybackPositionCallable(this, startTimeMillis), new ResponseTimeInfo(instanceSafeToChange),  new LoadTimeInfo(instanceSafeToChange), new ImpressionTimeParams(instanceSafeToChange), new ClickTimeInfo(instanceSafeToChange));
	}

	public static RelativeLayout getLayout(AdLoaderActivity activity) {
		return activity.layout;
	}

	public static Context getContext(AdLoaderActivity activity) {
		return activity.context;
	}

	public static void markImpressionTimeFor(AdLoaderActivity activity) {
		activity.markImpressionTime();
	}

	public static void fireImpressionsOnLoadFor(AdLoaderActivity activity) {
		activity.fireImpressionsOnLoad();
	}

	public static Executor getSerialExecutor(AdLoaderActivity activity) {
		return activity.serialExecutor;
	}

	public static TrackerSet getLoader(AdLoaderActivity activity) {
		return activity.loader;
	}

	public static TrackingUrls getProperties(AdLoaderActivity activity) {
		return activity.properties;
	}

	public static TimeStampEngine getAdLoader(AdLoaderActivity activity) {
		return activity.adLoader;
	}

	public static File getCacheFile(AdLoaderActivity activity) {
		return activity.cacheFile;
	}

	public static AdConfig getAdConfig(AdLoaderActivity activity) {
		return activity.adConfig;
	}

	public static ExecutorService getExecutorService(AdLoaderActivity activity) {
		return activity.executorService;
	}

	public static AdEventListener5 getCallback(AdLoaderActivity activity) {
		return activity.callback;
	}

	public static Logger getLog() {
		return log;
	}

	/**
	 * Returns the stored file so a caller can assign and use it in one expression.
	 */
	public static File setCacheFile(AdLoaderActivity activity, File cacheFile) {
		activity.cacheFile = cacheFile;
		return cacheFile;
	}

	public static void showAd(AdLoaderActivity activity, RelativeLayout layout, AdData adData) {
		activity.showAd(layout, adData);
	}

	/**
	 * Schedules UserAgentRunnable2 on the UI thread 1500 ms later unless IMPRESSIONS_ON_LOAD
	 * equals "true" ignoring case; an absent key counts as not true because equalsIgnoreCase(null)
	 * returns false.
	 */
	public final void fireImpressionsOnLoad() {
		if(!"true".equalsIgnoreCase(getSafeParams().get("IMPRESSIONS_ON_LOAD"))){
			UiThread.runOnUiThreadDelayed(new UserAgentRunnable2(this), 1500);
		}
	}

	/**
	 * Removes the cache location set through setCacheFile before the superclass finalizer runs.
	 */
	public void finalize() throws Throwable {
		VideoCache.deleteRecursively(cacheFile);
		super.finalize();
	}

	@Override
	public void onComplete() {
		loader.trigger();
	}
	
	@Override
	public void onReset() {
		super.onReset();
		// In impressions-on-load mode a reset marks the impression time first and then schedules
		// UserAgentTrackTask, a different task from the one fireImpressionsOnLoad schedules.
		if("true".equalsIgnoreCase(getSafeParams().get("IMPRESSIONS_ON_LOAD"))){
			markImpressionTime();
			UiThread.runOnUiThreadDelayed(new UserAgentTrackTask(this), 1500);
		}
	}
	
	@Override
	public void onResult(AdEventListener adListener) throws HighlanderException {
		String url = getSafeParams().get("URL_PROPERTY");
		// The layout is created before onCreated so the ViewWrapper2 and getLayout refer to the
		// same view.
		this.layout = new RelativeLayout(context);
		adListener.onCreated(new ViewWrapper2(adConfig, layout), new AdPresentationHandler(this, adListener), adLoader);

		if("true".equalsIgnoreCase(getSafeParams().get("IMPRESSIONS_ON_LOAD"))){
			fireImpressionsOnLoad();
		}
		
		// Queued only after onCreated returns; url is null when URL_PROPERTY is absent from the
		// parameters.
		serialExecutor.execute(new VideoLoadTask(this, url, adListener));
	}

	public final void showAd(final RelativeLayout layout, final AdData adData) {
		// The ad data goes into the engine before the layout runnable is queued, so the runnable
		// runs with it already set.
		adLoader.setAdView(adData);
		loader.execute(new MainThreadLayoutRunnable(this, layout, adData));
	}
	
}
