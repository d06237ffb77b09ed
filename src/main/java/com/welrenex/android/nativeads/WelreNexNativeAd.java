/*
 * Wraps a NativeAdController and drives it through the shared AdEngineImpl. Construction builds
 * the engine config and the controller, then loadAd or loadVerifiedPreloadedAd starts one load and
 * renderAd or renderVerifiedPreloadedAd presents it. createAssets and getAdView turn the loaded
 * ad's session into NativeAdAssets. Events reach the caller's listener through a
 * ThreadedAdEventsListener inside a WeakAdEventsListener. The flags loadRequested,
 * verifiedPreloaded and rendered decide whether a load starts, which thread delivers adLoaded, and
 * whether cancel acts. Most methods catch Exception, log it, and return false, null or nothing
 * instead of throwing.
 */
package com.welrenex.android.nativeads;

import android.app.Activity;
import android.content.Context;

import com.welrenex.AdConfig2;
import com.welrenex.AdViewCallbacks;
import com.welrenex.BannerAdController;
import com.welrenex.EmptyRunnable2;
import com.welrenex.ImpressionTracker;
import com.welrenex.Logger;
import com.welrenex.LoggerFactory;
import com.welrenex.NativeAdController;
import com.welrenex.NativeAdRefreshRunnable;
import com.welrenex.OpenLinkTask;
import com.welrenex.OpenUrlRunnable;
import com.welrenex.AdAgeTask;
import com.welrenex.SerializableBase;
import com.welrenex.Stopwatch;
import com.welrenex.SubstitutionUtil;
import com.welrenex.ExecutorServiceWrapper;
import com.welrenex.ThreadPools;
import com.welrenex.TimeStampEngine;
import com.welrenex.ValueHolder;
import com.welrenex.ValuePipe;
import com.welrenex.WeakAdEventsListener;
import com.welrenex.AdLoader3;
import com.welrenex.android.AdEventsListener;
import com.welrenex.android.GDPR;
import com.welrenex.android.GDPRConsent;
import com.welrenex.android.WelreNexInterstitialAd;
import com.welrenex.engine.AdEngineImpl;
import com.welrenex.engine.loader.LoadedAd;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class WelreNexNativeAd {

	/**
	 * Passes each event straight to the wrapped listener on the calling thread. The one exception
	 * is adLoaded after a verified-preloaded load, which goes to a single-thread executor shared by
	 * all instances.
	 */
	public class ThreadedAdEventsListener implements AdEventsListener{

		public final AdEventsListener listener;
		public final Executor executor = SHARED_LOADED_EXECUTOR;
		public final WelreNexNativeAd outer = WelreNexNativeAd.this;

		public ThreadedAdEventsListener(AdEventsListener listener) {
			this.listener = listener;
		}

		@Override
		public void adLoaded() {
			// The flag is read when the event arrives, so it reflects the most recent load call;
			// the executor path hands this wrapper, not the inner listener, to
			// NativeAdRefreshRunnable.
			if (verifiedPreloaded)
				executor.execute(new NativeAdRefreshRunnable(this));
			else
				listener.adLoaded();
		}

		@Override
		public void adFailedToLoad() {
			listener.adFailedToLoad();
		}

		@Override
		public void adClicked() {
			listener.adClicked();
		}

		@Override
		public void adImpression() {
			listener.adImpression();
		}

		@Override
		public void adDismissed() {
			listener.adDismissed();
		}

		@Override
		public void videoStarted() {
			listener.videoStarted();
		}

		@Override
		public void videoCompleted(boolean replay) {
			listener.videoCompleted(replay);
		}
	}

	/**
	 * The weak wrapper must exist before the controller that takes it, so the controller reaches
	 * the wrapper afterwards by being pushed into cbp. Unlike the Activity constructors, this one
	 * keeps placementId as given, attaches the interstitial only when context is an Activity, and
	 * leaves the activity field unset.
	 */
	public WelreNexNativeAd(Context context, String placementId, AdEventsListener listener, Map<String, String> metaData, WelreNexNativeViewBinder binder, Runnable changedCallback, boolean metricsEnabled){
		try {
			AdEventsListener threadedListener = new ThreadedAdEventsListener(listener);

			adRequestConfig = ThreadPools.getInstance().getLargePool();
			eventsListener = threadedListener;
			viewBinder = binder;
			engineContext = new AdConfig2(context.getApplicationContext(), adRequestConfig);

			AdEngineImpl.getInstance(engineContext);

			if (context instanceof Activity){
				WelreNexInterstitialAd.attach((Activity)context);
			}

			this.context = context.getApplicationContext();
			this.placementId = placementId;
			Stopwatch.resetGlobal();
			ValuePipe<AdViewCallbacks> cbp = new ValueHolder<AdViewCallbacks>();

			AdEventsListener weaklistener = new WeakAdEventsListener(threadedListener, cbp);

			nativeAd =
					new NativeAdController(
							engineContext,
							this.context,
							this.placementId,
							weaklistener,
							metaData,
							binder,
							changedCallback
					);

			try {
				cbp.push(nativeAd);
			}catch( com.welrenex.LoadException e){
				logger.warnError(EH, e);
			}
		} catch (Exception e){
			logger.warnError(EH, e);
		}
	}

	/**
	 * Delegates to the six-argument Activity constructor with an EmptyRunnable2 as
	 * changedCallback.
	 */
	public WelreNexNativeAd(Activity activity, String placementId, AdEventsListener listener, Map<String, String> metaData, BaseWelreNexNativeViewBinder binder) {
		this(activity, placementId, listener, metaData, binder, new EmptyRunnable2());
	}

	public WelreNexNativeAd(Activity activity, String placementId, AdEventsListener listener, Map<String, String> metaData, BaseWelreNexNativeViewBinder binder, Runnable changedCallback) {
		try {
			AdEventsListener threadedListener = new ThreadedAdEventsListener(listener);

			adRequestConfig = ThreadPools.getInstance().getLargePool();
			eventsListener = threadedListener;
			viewBinder = binder;
			engineContext = new AdConfig2(activity.getApplicationContext(), adRequestConfig);

			AdEngineImpl.getInstance(engineContext);

			WelreNexInterstitialAd.attach(activity);

			this.context = activity.getApplicationContext();
			// Placement ids given to the Activity constructors pass through SubstitutionUtil for
			// the NATIVE type before use.
			this.placementId = SubstitutionUtil.substituteId(SubstitutionUtil.AdType.NATIVE, placementId);
			Stopwatch.resetGlobal();
			ValuePipe<AdViewCallbacks> cbp = new ValueHolder<AdViewCallbacks>();

			AdEventsListener weaklistener = new WeakAdEventsListener(threadedListener, cbp);

			nativeAd =
					new NativeAdController(
							engineContext,
							this.context,
							this.placementId,
							weaklistener,
							metaData,
							binder,
							changedCallback
					);

			try {
				cbp.push(nativeAd);
			}catch( com.welrenex.LoadException e){
				logger.warnError(EH, e);
			}

			// Attaches the activity again through onAttached, which also stores it in the activity
			// field.
			onAttached(activity);
		} catch (Exception e){
			logger.warnError(EH, e);
		}
	}

	/**
	 * A null activity is ignored, so the previous attachment and field stay in place.
	 */
	public void onAttached(Activity a) {
		try {
			if (a != null){
				logger.info("attaching");

				WelreNexInterstitialAd.attach(a);

				activity = a;
			}
		} catch (Exception e){
			logger.warnError(EH, e);
		}
	}

	/**
	 * The caller hears adDismissed first, then the interstitial link and the activity are dropped,
	 * and then cancel runs, which does nothing once the ad has been rendered.
	 */
	public void onDetached() {
		try {
			logger.info("onDetached");
			if (eventsListener != null)
				eventsListener.adDismissed();

			WelreNexInterstitialAd.detach();
			activity = null;

			cancel();
		} catch (Exception e ){
			logger.warnError(EH, e);
		}
	}

	/**
	 * Any exception from the engine query is logged and reported as false.
	 */
	public boolean isAdLoaded(){
		try {
			return AdEngineImpl.getInstance(engineContext).isAdLoaded(nativeAd);
		} catch (Exception e){
			logger.warnError(EH, e);
		}
		return false;
	}

	/**
	 * Cancels through the engine only while the ad is unrendered and the controller exists; the
	 * inner catch takes any Throwable, including Errors, and logs only the tag without the cause.
	 */
	public void cancel() {
		try {
			try {
				if (!rendered && nativeAd != null){
					AdEngineImpl.getInstance(engineContext).cancel(nativeAd);
				}
			} catch (Throwable t){
				logger.error(EH);
			}
		} catch (Exception e){
			logger.warnError(EH, e);
		}
	}

	/**
	 * Loads at most once per instance: the first call to either load method sets loadRequested,
	 * and no method here clears it, so later calls to either method return at once. A normal load
	 * sets verifiedPreloaded to false and hides the controller before the engine loads it.
	 */
	public void loadAd() {
		try {
			if (loadRequested)
				return;

			verifiedPreloaded = false;
			loadRequested = true;

			nativeAd.setVisible(false);
			AdEngineImpl.getInstance(engineContext).loadAd(nativeAd);
		} catch (Exception e){
			logger.warnError(EH, e);
		}
	}

	/**
	 * Uses the same one-shot guard as loadAd, but sets verifiedPreloaded so that adLoaded goes
	 * through the shared executor, and makes the controller visible from the start.
	 */
	public void loadVerifiedPreloadedAd() {
		try {
			if (loadRequested)
				return;

			verifiedPreloaded = true;
			loadRequested = true;

			nativeAd.setVisible(true);
			AdEngineImpl.getInstance(engineContext).loadAd(nativeAd);
		} catch (Exception e){
			logger.warnError(EH, e);
		}
	}

	/**
	 * Presents only when the engine reports the ad as loaded; otherwise nothing happens and
	 * rendered stays false, so cancel can still act. The engine is fetched with a new AdConfig2
	 * built from the stored context and pool, not with engineContext.
	 */
	public void renderAd() {
		try {
			Stopwatch.resetGlobal();
			if (isAdLoaded()) {
				rendered = true;
				AdEngineImpl.getInstance(new AdConfig2(context, adRequestConfig)).presentIfLoaded(nativeAd);
			}
		} catch (Exception e){
			logger.warnError(EH, e);
		}
	}

	/**
	 * The given binder is applied only when the ad is already loaded.
	 */
	public void renderVerifiedPreloadedAd(BaseWelreNexNativeViewBinder v) {
		try {
			Stopwatch.resetGlobal();
			if (isAdLoaded()){
				rendered = true;
				nativeAd.setViewBinder(v);
				AdEngineImpl.getInstance(new AdConfig2(context, adRequestConfig)).presentIfLoaded(nativeAd);
			}
		} catch (Exception e){
			logger.warnError(EH, e);
		}
	}

	/**
	 * Returns null unless the controller's config holds a LoadedAd, whose refreshed controller's
	 * session supplies each asset by property key. A missing title, text, call-to-action URL or
	 * text, or privacy action falls back to a fixed default, a missing main image falls back to an
	 * empty string, and the icon and privacy icon may stay null. Each successful call registers
	 * another ImpressionTracker.
	 */
	public final NativeAdAssets createAssets() {
		try {
			if (nativeAd.getConfig() != null) {
				SerializableBase adObject = nativeAd.getConfig().getAd();
				if (adObject instanceof LoadedAd) {
					LoadedAd lAd = (LoadedAd) adObject;
					BannerAdController aController = lAd.getRefreshedAd();

					String nativeTitle = aController.getSession().get("NATIVE_TITLE_PROPERTY");
					String nativeText = aController.getSession().get("NATIVE_TEXT_PROPERTY");
					String nativeCallToActionUrl = aController.getSession().get("NATIVE_CALL_TO_ACTION_PROPERTY");
					String nativeCallToActionText = aController.getSession().get("NATIVE_CALL_TO_ACTION_TEXT_PROPERTY");
					String nativeIconImageUrl = aController.getSession().get("NATIVE_ICON_PROPERTY");
					String nativeImageUrl = aController.getSession().get("MAIN_IMAGE_PROPERTY");
					String privacyIcon = aController.getSession().get("NATIVE_PRIVACY_ICON_PROPERTY");
					String privacyAction = aController.getSession().get("NATIVE_PRIVACY_ACTION_PROPERTY");

					long start = System.currentTimeMillis();

					TimeStampEngine requestTimeEngine = new TimeStampEngine(aController.getSession().snapshot(), new AdAgeTask(this, start));

					// OpenLinkTask and OpenUrlRunnable receive the raw session values, which may
					// be null, not the fallback strings shown in the assets.
					NativeAdAssets nativeAdAssets =
							new NativeAdAssets(
									nativeTitle != null ? nativeTitle : "nativeTitle",
									nativeText != null ? nativeText : "nativeText",
									nativeCallToActionUrl != null ? nativeCallToActionUrl : "http://www.google.com",
									nativeCallToActionText != null ? nativeCallToActionText : "Follow Link",
									nativeIconImageUrl,
									nativeImageUrl != null ? nativeImageUrl : "",
									privacyIcon,
									privacyAction != null ? privacyAction : "http://www.google.com",
									new OpenLinkTask(this, nativeCallToActionUrl, aController, requestTimeEngine),
									new OpenUrlRunnable(this, privacyAction),
									false
							);

					ImpressionTracker impressionTracker = new ImpressionTracker(this, aController, requestTimeEngine);
					addImpressionCallback(impressionTracker);

					return nativeAdAssets;
				}
			}
		} catch (Exception e){
			logger.warnError(EH, e);
		}

		return null;
	}

	/**
	 * The list is created lazily on the first add and keeps insertion order and duplicates.
	 */
	public final void addImpressionCallback(Runnable impressionCallback){
		try {
			if (impressionCallbacks == null)
				impressionCallbacks = new ArrayList<Runnable>();

			impressionCallbacks.add(impressionCallback);
		} catch (Exception e){
			logger.warnError(EH, e);
		}
	}

	/**
	 * Runs the callbacks in insertion order on the calling thread and keeps them, so a second call
	 * runs them again; an exception from one skips the rest, because the catch sits outside the
	 * loop.
	 */
	public void fireImpressions(){
		try {
			if (impressionCallbacks != null){
				for (Runnable impressionCallback : impressionCallbacks){
					impressionCallback.run();
				}
			}
		} catch (Exception e){
			logger.warnError(EH, e);
		}
	}

	/**
	 * loadedAd is null unless the holder's ad is a LoadedAd, and the assets may also be null; each
	 * call adds another impression tracker through createAssets, so calling this twice makes
	 * fireImpressions run two trackers.
	 */
	public AdViewHolder getAdView(){
		try {
			AdLoader3 adLoader3 = nativeAd.adHolder;
			LoadedAd loadedAd;

			if (adLoader3 != null && adLoader3.getAd() != null && adLoader3.getAd() instanceof LoadedAd)
				loadedAd = (LoadedAd)adLoader3.getAd();
			else
				loadedAd = null;

			return new AdViewHolder(nativeAd.getAdView(), createAssets(), loadedAd);
		} catch (Exception e){
			logger.warnError(EH, e);
			return null;
		}
	}

	/**
	 * Has no try block, unlike its neighbours, so a null controller throws to the caller.
	 */
	public void enableTimingsAnalysis(){
		nativeAd.markSkipped();
	}

	public void setMetaData(Map<String, String> metaData){
		try {
			nativeAd.setExtras(metaData);
		} catch (Exception e){
			logger.warnError(EH, e);
		}
	}

	public void setGDPRApplies(GDPR gdpr, GDPRConsent consent){
		try {
			nativeAd.setConsent(gdpr, consent);
		} catch (Exception e){
			logger.warnError(EH, e);
		}
	}

	public static NativeAdController getNativeAd(WelreNexNativeAd ad) {
		return ad.nativeAd;
	}

	public static AdConfig2 getEngineContext(WelreNexNativeAd ad) {
		return ad.engineContext;
	}

	public static Context getContext(WelreNexNativeAd ad) {
		return ad.context;
	}

	public AdEventsListener eventsListener; // only for on detach
	public AdConfig2 engineContext;
	private final String EH = "ERROR";
	public String placementId;
	public ArrayList<Runnable> impressionCallbacks;
	/**
	 * Holds the large pool from ThreadPools, which is given to every AdConfig2 built here.
	 */
	public ExecutorServiceWrapper adRequestConfig;
	public Activity activity;
	public Context context;
	public NativeAdController nativeAd;
	public BaseWelreNexNativeViewBinder viewBinder;
	/**
	 * In this class, loadRequested and rendered only ever change from false to true.
	 */
	public boolean verifiedPreloaded, loadRequested, rendered;
	public static final Logger logger = LoggerFactory.getLogger(WelreNexNativeAd.class);
	/**
	 * A single thread for all instances, so verified-preloaded adLoaded deliveries run one at a
	 * time in the order they were submitted.
	 */
	private static final Executor SHARED_LOADED_EXECUTOR = Executors.newSingleThreadExecutor();
}
