/*
 * Manages one ad load for a request. load submits an AdLoadTask4 on the executor, scheduleExpiry
 * submits an ExpireLoadTask that sleeps and then cancels, and consumeAd hands out the stored
 * result while stopping further work. The result is kept in the volatile ad field, which setAd
 * writes. attemptLoad builds a fresh AdLoadAttempt on each call and turns a LoadException into a
 * DefaultAdError. Most instance methods synchronize on the loader, so cancel, consume and
 * submission don't interleave.
 */
package com.welrenex;

import com.welrenex.AdConfigLoader.ClientState;
import com.welrenex.engine.CoreValues;
import com.welrenex.engine.loader.LoadedAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class AdLoader3 {
	
	public static final Logger LOGGER = LoggerFactory.getLogger(AdLoader3.class);

	public final ClientState configFactory;
	public final AdConfig request;

	public final LoaderFactory loaderFactory;
	
	public final boolean testMode;
	public final boolean preload;

	public final AdCache<AdSlotConfig, ItemSource> adCache;

	public final Map<String, String> params;
	public final AdEventListener3 store;
	public final ExecutorService executor;
	public final AdViewCallbacks info;
	public final AdController settings;
	
	/**
	 * Null until the first submitLoad; load checks it so the initial load is submitted only once.
	 */
	public volatile Future<?> loadTask;

	public volatile SerializableBase ad;
	/**
	 * cancel sets this to true only when a load task exists; load throws while it is true, and
	 * hasReadyAd reports false.
	 */
	public volatile boolean cancelled;
	public volatile Future<?> expireTask;
	
	public interface LoadCallback{
		public void onComplete();
	}
	
	public AdLoader3(AdConfig request, ExecutorService executor, AdEventListener3 store, 
			ClientState configFactory, LoaderFactory loaderFactory,
			AdCache<AdSlotConfig, ItemSource> adCache,
			Map<String, String> extraParams, boolean testMode, 
			boolean preload, AdController settings, AdViewCallbacks info) {
		
		this.info = info;
		this.settings = settings;
		this.testMode= testMode;
		this.preload = preload;
		
		this.params=extraParams;
		this.configFactory=configFactory;
		this.loaderFactory=loaderFactory;
		this.request=request;
		this.executor=executor;
		this.store=store;
		this.adCache=adCache;
		
	}

	/**
	 * Returns the stored value unchanged, so a caller can assign the result and use it in one
	 * expression.
	 */
	public static SerializableBase setAd(AdLoader3 loader, SerializableBase ad) {
		loader.ad = ad;
		return ad;
	}

	public static ClientState getConfigFactory(AdLoader3 loader) {
		return loader.configFactory;
	}

	public static AdEventListener3 getStore(AdLoader3 loader) {
		return loader.store;
	}

	public static AdController getSettings(AdLoader3 loader) {
		return loader.settings;
	}

	public static SerializableBase loadAd(AdLoader3 loader) {
		return loader.attemptLoad();
	}
	
	/**
	 * Only LoadedAd results are reported, as an error entry built from the ad's termination type
	 * and ad type plus the CoreValues values; a null or any other result reports nothing.
	 */
	public synchronized void reportTermination() {
		if (ad == null) return;
		if (ad instanceof LoadedAd) {
			LoadedAd casted = (LoadedAd) ad;
			store.onAdError(new TrackerEntry(casted.getTerminationType(), casted.getAdType(), CoreValues.getPI(), CoreValues.getCV()));
		}
		
	}

	/**
	 * The ad is read before cancel(false), so the caller still gets the result while pending load
	 * and expiry tasks are interrupted.
	 */
	public synchronized SerializableBase consumeAd()  {
		LOGGER.info("consume ad load");
		SerializableBase toReturn = ad;
		cancel(false);
		return toReturn;
	}

	/**
	 * Error results and DefaultLoader instances count as not ready, and so does any result once
	 * the loader is cancelled.
	 */
	public synchronized boolean hasReadyAd() {
		if (ad==null || cancelled) {
			return false;
		} else if (ad instanceof DefaultAdError) {
			return false;
		} else if (ad instanceof DefaultLoader) {
			return false;
		} else {
			return true;
		}
	}

	public static ExecutorService getExecutor(AdLoader3 loader) {
		return loader.executor;
	}

	/**
	 * Runs in the calling thread. A LoadException is not rethrown: the store gets onAdClosed, and
	 * a DefaultAdError is returned in place of an ad.
	 */
	public final SerializableBase attemptLoad() {
		LOGGER.info("attempt ad load");
		AdLoadAttempt attempt;
		try {
			attempt = new AdLoadAttempt(request, store, configFactory, loaderFactory,
					adCache, params, executor, testMode, preload, info, settings);
			return attempt.execute();
		} catch (LoadException e) {
			store.onAdClosed();
			LOGGER.warnError("couldn't load ad", e);
			return new DefaultAdError();
		}

	}

	public synchronized SerializableBase getAd() {
		return this.ad;
	}

	public static Logger getLogger() {
		return LOGGER;
	}

	public static void expireLater(AdLoader3 loader, long expire, LoadCallback callback) {
		loader.scheduleExpiry(expire, callback);
	}

	public static void resubmitLoad(AdLoader3 loader, List params, LoadCallback callback) {
		loader.submitLoad(params, callback);
	}
	
	/**
	 * The first call submits a load whose parameter list holds just 0. Later calls do nothing
	 * while a task exists, and any call after cancel throws IllegalStateException.
	 */
	public synchronized void load(LoadCallback callback) {
		if (cancelled) throw new IllegalStateException("loader was cancelled");
		if (loadTask==null) {
			List<Integer> params = new ArrayList<Integer>();
			params.add(0);
			submitLoad(params, callback);
		}

	}

	/**
	 * The new task is submitted before the old one is cancelled, so loadTask always holds a task;
	 * cancel(true) interrupts the old one.
	 */
	public final synchronized void submitLoad(List<Integer> params, LoadCallback callback) {
		Future<?> oldTask = loadTask;
		loadTask = executor.submit(new AdLoadTask4(this, params, callback));
		if (oldTask!=null) oldTask.cancel(true);
	}
	
	public final synchronized void scheduleExpiry(long expire, LoadCallback callback) {
		LOGGER.info("expire load");
		// A zero or negative expire schedules no expiry task. The expiry job sleeps inside an
		// executor thread, so it occupies a pool thread for the whole delay.
		if (expire>0) {
			expireTask = executor.submit(new ExpireLoadTask(this, expire));
		}
	}

	/**
	 * Does nothing until a load task has been submitted. After that it interrupts the load and any
	 * expiry task and marks the loader cancelled; any throwable is logged at verbose level and
	 * swallowed.
	 */
	public synchronized void cancel(boolean fromExpire) {
		LOGGER.info("cancel called");
		try {
			if (loadTask!=null) {
				loadTask.cancel(true);
				if (expireTask!=null) expireTask.cancel(true);
				cancelled=true;
				new StopWatch().start();
			}
		} catch (Throwable e) {
			LOGGER.verbose("failed cancel", e);
		}

	}

}
