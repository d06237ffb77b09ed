/*
 * Runs ad loading and presentation for ad views through one process-wide controller. getInstance
 * builds the engine from an AdConfig2 on the first call that has a context, or installs a no-op
 * controller when a stored wipe flag is set or building fails; later calls with a null context
 * only return what already exists. loadAd passes the rate limiter and hands an AdLoadRunner to the
 * background pool, and loadAdInternal wraps the view in a DetachableRequest, attaches an AdLoader3
 * to it and starts loading. presentIfLoaded and CachedAdCallback.onComplete consume a ready ad,
 * report the show to the ad unit's controller and deliver the result on the callback pool.
 * isAdLoaded, presentIfLoaded and loadAdInternal all synchronize on the engine.
 */
package com.welrenex.engine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.welrenex.AdClientManager;
import com.welrenex.AdConfig;
import com.welrenex.AdConfig2;
import com.welrenex.AdController;
import com.welrenex.AdController2;
import com.welrenex.AdEngineStartTask;
import com.welrenex.AdEngineTask;
import com.welrenex.AdLoadRunner;
import com.welrenex.AdLoadTask;
import com.welrenex.AdLoadedTask;
import com.welrenex.AdLoader3;
import com.welrenex.AdModuleLoader;
import com.welrenex.AdPlacementType;
import com.welrenex.AdViewCallbacks;
import com.welrenex.BehaviorFactory;
import com.welrenex.ConfigFileCleaner;
import com.welrenex.DefaultLoader;
import com.welrenex.EngineDispatchTask;
import com.welrenex.EngineLifecycleCallbacks;
import com.welrenex.EngineLoadListener;
import com.welrenex.EngineStartRunnable;
import com.welrenex.ExecutorServiceWrapper;
import com.welrenex.IpAddressUpdater;
import com.welrenex.KeyValueStore;
import com.welrenex.LoadException;
import com.welrenex.LoadedAdDelivery;
import com.welrenex.LoadedAdDispatcher;
import com.welrenex.LoaderFactory;
import com.welrenex.Logger;
import com.welrenex.LoggerFactory;
import com.welrenex.NoOpAdListener;
import com.welrenex.NoOpAdRenderer;
import com.welrenex.ReferenceHolder;
import com.welrenex.RequestRateLimiter;
import com.welrenex.SerializableBase;
import com.welrenex.ThreadPools;
import com.welrenex.TimingsReporterProxy;
import com.welrenex.android.GDPR;
import com.welrenex.android.GDPRConsent;
import com.welrenex.engine.loader.LoadedAd;
import com.welrenex.timings.ReflectedTimingsReporter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdEngineImpl implements AdController2 {
public static final Logger logger = LoggerFactory.create(AdEngineImpl.class);
    public final AdClientManager loaderManager;
    public final ExecutorService callbackThreads;
    /**
     * Shared by every loadAd call; when tryAcquire refuses, the view is destroyed rather than
     * queued.
     */
    public final RequestRateLimiter requestLimiter = new RequestRateLimiter(20, 10000l);
    public final AdConfig2 context;
    /**
     * Written only inside the synchronized getInstance; it stays null until a call arrives with a
     * non-null context.
     */
    public static AdController2 instance;
    /**
     * Fixed pool of five threads created by this engine; the same pool backs the AdClientManager
     * and every LoaderFactory built here.
     */
    public final ExecutorServiceWrapper loadExecutor;

    public final ExecutorServiceWrapper backgroundExecutor;

    /**
     * Read and set under the engine's monitor in registerActivityListeners, so lifecycle callbacks
     * are registered at most once.
     */
    public boolean activityListenersRegistered;

    /**
     * The executors are created before anything that uses them, and the timings reporter gets the
     * application context before any lifecycle callback can fire. When the application context is
     * not an Application, no lifecycle callbacks are registered.
     */
    public AdEngineImpl(AdConfig2 context) {

        this.context = context;
        loadExecutor = new ExecutorServiceWrapper(Executors.newFixedThreadPool(5));
        loaderManager = new AdClientManager(context, loadExecutor);
        callbackThreads = ThreadPools.getInstance().getSmallPool();
        backgroundExecutor = ThreadPools.getInstance().getLargePool();

        Context sub = context.getContext().getApplicationContext();
        ReflectedTimingsReporter.getInstance().context = sub;
        if (sub instanceof Application) {
            registerActivityListeners((Application) sub);
        }
    }

    public static Logger getLogger() {
        return logger;
    }

    /**
     * Returns the cached controller whenever one exists, whatever the argument. With no instance
     * and a null context it returns null, which is why newAttach and notifyDetached check for
     * null. Any exception while building records deleteEverything in the store, so the next first
     * call wipes the configuration, and installs a NoOpAdListener; in the dev environment it then
     * throws instead of returning.
     */
    public static synchronized AdController2 getInstance(AdConfig2 context) {
        KeyValueStore kvs = null;
        try {
            if (instance == null) {
                if (context != null) {
                    kvs = context.openStore("ad-engine-props");
                    // a previous failure asked for the stored configuration to be wiped
                    if (kvs.getBoolean("deleteEverything", false)) {
                        // The flag is cleared before the cleaner thread starts, so each recorded
                        // failure triggers one wipe. The engine is not built in the same call.
                        kvs.putBoolean("deleteEverything", false);
                        instance = new NoOpAdRenderer();
                        new Thread(new ConfigFileCleaner(context)).start();
                    } else {
                        instance = new AdEngineImpl(context);
                    }
                }
            }
        } catch (Exception e) {
            // kvs is still null when openStore itself failed, and the flag cannot be recorded in
            // that case.
            if (kvs != null) {
                kvs.putBoolean("deleteEverything", true);
            }
            instance = new NoOpAdListener();
            logger.warnError("ERROR", e);
            if (CoreValues.isDevEnvironment()) {
                throw new RuntimeException("Failed to load AdEngine");
            }
        }
        return instance;
    }

    public static void detach() {
        notifyDetached();
    }

    /**
     * Passes a null context, so it never builds the engine; it only starts the clients of an
     * existing controller. A null activity does nothing.
     */
    public static void newAttach(Activity activity) {

        if (activity != null) {
            try {
                logger.info("attaching");
                AdController2 w = AdEngineImpl.getInstance(null);
                if (w != null) {
                    w.attached();
                }
            } catch (Exception e) {
                logger.warnError("ERROR", e);
            }
        }

    }

    /**
     * Like newAttach, it never builds the engine, and it logs exceptions instead of throwing them
     * into lifecycle code.
     */
    public static void notifyDetached() {
        try {
            logger.info("onDetached");
            AdController2 w = AdEngineImpl.getInstance(null);
            if (w != null) {
                w.detached();
            }
        } catch (Exception e) {
            logger.warnError("ERROR", e);
        }
    }

    @Override
    public void attached() {
        try {
            loaderManager.start();
        } catch (Exception e) {
            logger.warnError("ERROR", e);
        }
    }

    /**
     * The AdEngineTask is queued on the callback pool before the loader is cancelled; a view with
     * no attached loader gets neither step.
     */
    @Override
    public void cancel(AdViewCallbacks view) {
        try {
            AdLoader3 ad = view.getConfig();
            if (ad != null) {
                callbackThreads.execute(new AdEngineTask(this, view));
                ad.cancel(true);
            }
        } catch (Exception e) {
            logger.warnError("ERROR", e);
        }
    }

    @Override
    public void detached() {
        try {
            loaderManager.stop();
        } catch (Exception e) {
            logger.warnError("ERROR", e);
        }
	}

	/**
	 * Synchronized with presentIfLoaded and loadAdInternal, so a check does not interleave with
	 * consuming or attaching a loader. Any exception counts as not loaded.
	 */
	@Override
	public synchronized boolean isAdLoaded(AdViewCallbacks view) {
        try {
            AdLoader3 ad = view.getConfig();
            return ad != null && ad.hasReadyAd();
        } catch (Exception e) {
            logger.warnError("ERROR", e);
            return false;
        }
	}

    @Override
    public void loadAd(AdViewCallbacks view) {
        // The timing start is reported before the limit check, so rejected requests are also
        // recorded as started.
        TimingsReporterProxy.getInstance().placementRequestStarted(view.getAdUnitId());
        try {
            if (!requestLimiter.tryAcquire()) {
                view.destroy();
                logger.info("requestStack Too big for adengine");
                return;
            } else {
                logger.info("request check good");
            }

            // The load runs off the caller's thread; the rejected branch returns before reaching
            // this.
            backgroundExecutor.execute(new AdLoadRunner(this, view));
        } catch (Exception e) {
            logger.warnError("ERROR", e);
        }

    }

    /**
     * Does nothing unless the view's loader reports a ready ad. That ad is consumed once. A
     * LoadedAd is reported to the ad unit's controller with its termination code, ad type, CV and
     * PI before delivery. A DefaultLoader is handed to AdLoadTask, and any other result starts an
     * EngineStartRunnable. The inner catch takes any Throwable, so a failing ad class cannot
     * escape.
     */
    @Override
    public synchronized void presentIfLoaded(AdViewCallbacks view) {
        try {
            logger.info("presenting if loaded");
            AdLoader3 config = view.getConfig();
            logger.info("presenting loader " + config);
            if (config != null && config.hasReadyAd()) {
                logger.info("presenting loader " + config.hasReadyAd());
                try {
                    AdController worker = loaderManager.getAdClient(view.getAdUnitId());
                    LoaderFactory factory = new LoaderFactory(worker.getStatus(),worker.getProperties(), loadExecutor);
                    worker.resume();
                    SerializableBase<?> loadedAd = config.consumeAd();
                    logger.info("adload: " + loadedAd);
                    logger.info("adloadclass: " + loadedAd.getClass());
                    if (loadedAd instanceof LoadedAd) {
                        LoadedAd ad = (LoadedAd) loadedAd;
                        worker.showAds(Collections.singletonList(ad.getTerminationType().getCode()), view.getAdSession());
                        worker.stopAd(ad.getTerminationType(), ad.getAdType(), view.getAdSession(), CoreValues.getCV(), CoreValues.getPI());
                        factory.onAdShown();
                        callbackThreads.execute(new LoadedAdDelivery(this, view, ad));
                    } else if (loadedAd instanceof DefaultLoader) {
                        callbackThreads.execute(new AdLoadTask(this, view, loadedAd));
                    } else {
                      	callbackThreads.execute(new EngineStartRunnable(this, view));
                    }
                    // Runs after each of the three dispatch paths and detaches the controller's
                    // callback.
                    worker.setCallback(null);
                } catch (Throwable e) {
                    logger.warnError("ERROR: " + e.getMessage(), e);
                }
            }
        } catch (Exception e) {
            logger.warnError("ERROR", e);
        }
    }

    /**
     * The flag is tested and set under the lock, but registration runs outside it. A second call,
     * even a concurrent one, returns at the flag and registers nothing.
     */
    public void registerActivityListeners(Application application) {
        synchronized (this) {
            if (activityListenersRegistered) {
                return;
            }
            activityListenersRegistered = true;
        }
        application.registerActivityLifecycleCallbacks(new EngineLifecycleCallbacks(this));
    }

    /**
     * Static entry point that leads into the synchronized loadAdInternal.
     */
    public static void loadAdFor(AdEngineImpl engine, AdViewCallbacks weak) {
        engine.loadAdInternal(weak);
    }

    /**
     * Continues only when the BehaviorFactory returns ImmediateBehavior for the session; otherwise
     * the request is destroyed. Only LoadException is caught here, so other failures reach the
     * caller.
     */
    public final synchronized void loadAdInternal(AdViewCallbacks request) {
        logger.info("AdEngineImpl.loadAdInternal() " + System.currentTimeMillis());
        AdController controller;
        AdLoader3 loader;
        logger.info("calling loadAD");
        try {
            controller = loaderManager.getAdClient(request.getAdUnitId());
            LoaderFactory factory = new LoaderFactory(controller.getStatus(),controller.getProperties(), loadExecutor);
            if (!(new BehaviorFactory(context, factory).getBehavior(request.getAdSession()) instanceof BehaviorFactory.ImmediateBehavior)) {
                request.destroy();
                return;
            }
            IpAddressUpdater.scheduleIpRefresh();
            // From here on the loader and callbacks talk to this wrapper, not the raw view, so
            // calls made after detaching fall back to defaults.
            DetachableRequest weak = new DetachableRequest(request, backgroundExecutor);

            controller.resume();
            logger.info("RESUMING");
            AdModuleLoader moduleLoader = new AdModuleLoader(context, controller, backgroundExecutor);
            Map<String, String> userData = weak.getExtras();
            logger.info("userData = " + userData);
            logger.info("userData.entrySet() = " + userData.entrySet());
            
           
            	
            // The two flags are true only for GDPR.APPLIES and GDPRConsent.CONSENTED. For example,
            // a detached wrapper answers DOES_NOT_APPLY and DOES_NOT_CONSENT, which gives false
            // and false.
            loader = new AdLoader3(context, backgroundExecutor, new EngineLoadListener(this,controller, weak), controller.getStatus(), factory, moduleLoader, userData,
                    weak.getGdpr()== GDPR.APPLIES, weak.getGdprConsent() == GDPRConsent.CONSENTED,controller,weak);
            
            AdLoader3.LoadCallback callback;
            // Banner sessions get a CachedAdCallback that can present the ad itself on completion;
            // every other session gets a ReferenceHolder.
            switch (weak.getAdSession()) {
                case BANNER:
                    callback = new CachedAdCallback(context,factory, weak, controller);
                    break;
                default:
                    callback = new ReferenceHolder(this, weak);
                    break;
            }
            // The loader is attached before load starts, so a callback that calls getConfig finds
            // it.
            weak.setConfig(loader);
            loader.load(callback);
        } catch (LoadException ep) {
            logger.warnError("ERROR", ep);
        }
    }

    /**
     * Completion handler for banner loads. It keeps the ad unit's controller and LoaderFactory so
     * it can report the show without going back through the engine.
     */
    public class CachedAdCallback implements AdLoader3.LoadCallback {
        public final AdController cacheSession;
        public final AdViewCallbacks request;
        public final AdConfig context;
        public final LoaderFactory adStore;
        public CachedAdCallback(AdConfig context,LoaderFactory adstore, AdViewCallbacks request, AdController cacheSession) {
            this.cacheSession = cacheSession;
            this.request = request;
            this.context = context;
            this.adStore = adstore;
        }

        public static AdViewCallbacks getRequest(CachedAdCallback callback) {
            return callback.request;
        }

        /**
         * Checks the behavior again at completion time. For ImmediateBehavior the ad is consumed
         * and dispatched as in presentIfLoaded, with an AdLoadedTask queued first for a LoadedAd.
         * Otherwise only AdLoadedTask or AdEngineStartTask is queued, depending on whether an ad
         * is ready. With no loader attached nothing runs and the callback stays in place.
         */
        @Override
        public void onComplete() {
            getLogger().info("ad cached");
        	BehaviorFactory factory = new BehaviorFactory(context,adStore);
            AdLoader3 loader = request.getConfig();
            if (loader != null) {
                getLogger().info("request " + loader);
                if (factory.getBehavior(request.getAdSession()) instanceof BehaviorFactory.ImmediateBehavior) {
                    getLogger().info("session detected");
                    SerializableBase<?> loadedAd = loader.consumeAd();
                    getLogger().info("adload: " + loadedAd);
                    getLogger().info("adloadclass: " + loadedAd.getClass());
                    if (loadedAd instanceof LoadedAd) {
                    	callbackThreads.execute(new AdLoadedTask(this));
                        LoadedAd ad = (LoadedAd) loadedAd;
                        cacheSession.showAds(Collections.singletonList(ad.getTerminationType().getCode()), request.getAdSession());
                        cacheSession.stopAd(ad.getTerminationType(), ad.getAdType(), request.getAdSession(), CoreValues.getCV(), CoreValues.getPI());
                        adStore.onAdShown();
                        callbackThreads.execute(new LoadedAdDispatcher(this, ad));
                    } else if (loadedAd instanceof DefaultLoader) {
                        callbackThreads.execute(new EngineDispatchTask(this, loadedAd));
                    } else {
                    	callbackThreads.execute(new AdEngineStartTask(this));
                    }
                } else {
                    getLogger().info("session not detected");
                    if (loader.hasReadyAd()) {
                        getLogger().info("session ad is Loaded");
                        callbackThreads.execute(new AdLoadedTask(this));
                    } else {
                        getLogger().info("session ad is not loaded");
                        callbackThreads.execute(new AdEngineStartTask(this));
                    }
                }
                cacheSession.setCallback(null);
            }
        }
    }

    // Forwards to the wrapped request and falls back to defaults once it is gone.
    public class DetachableRequest implements AdViewCallbacks {
    	public ExecutorService executor;
        /**
         * The ad unit id, session and environment are copied at construction, so getAdUnitId and
         * getAdSession answer without touching the delegate.
         */
        public final String environment;
        public final String placementId;
        public final AdPlacementType requestSettings;
        public final AdViewCallbacks delegate;

        public DetachableRequest(AdViewCallbacks delegate, ExecutorService executor) {
        	this.executor = executor;
            environment = CoreValues.getEnvironment();
            placementId = delegate.getAdUnitId();
            requestSettings = delegate.getAdSession();
            this.delegate = delegate;
        }
        
        @Override
        public void setLoadedAd(final LoadedAd loadedAd) {
            try {
                getLogger().info("weak present " + delegate);
                if (delegate != null) {
                    delegate.setLoadedAd(loadedAd);
                } else {
                    markDetached();
                }
            } catch (Exception e) {
                getLogger().warnError("ERROR", e);
            }
        }

        @Override
        public void adLoaded() {
            try {
                getLogger().info("weak adLoaded " + delegate);
                if (delegate != null) {
                    delegate.adLoaded();
                } else {
                    markDetached();
                }
            } catch (Exception e) {
                getLogger().warnError("ERROR", e);
            }
        }

        @Override
        public void destroy() {

            if (delegate != null) {
                delegate.destroy();
            } else {
                markDetached();
            }

        }

        @Override
        public Map<String, String> getExtras() {
            if (delegate != null) {
                getLogger().info("getRequestUserData internal != null");
                return delegate.getExtras();
            } else {
                // The fallback is a new empty map, so the userData logged in loadAdInternal is not
                // null on this path.
                getLogger().info("getRequestUserData onDetached");
                markDetached();
                return new HashMap<String, String>();
            }
        }

        @Override
        public AdPlacementType getAdSession() {
            return requestSettings;
        }

        @Override
        public String getPlacementId() {
            if (delegate != null) {
                return delegate.getPlacementId();
            } else {
                markDetached();
                return "NEVER";
            }
        }

        @Override
        public AdLoader3 getConfig() {
            if (delegate != null) {
                return delegate.getConfig();
            } else {
            	markDetached();
                return null;
            }
        }

        @Override
        public GDPR getGdpr() {
            if (delegate != null) {
                return delegate.getGdpr();
            } else {
                markDetached();
                return GDPR.DOES_NOT_APPLY;
            }
        }

        @Override
        public GDPRConsent getGdprConsent() {
            if (delegate != null) {
                return delegate.getGdprConsent();
            } else {
                markDetached();
                return GDPRConsent.DOES_NOT_CONSENT;
            }
        }

        /**
         * Drops the executor reference. Each fallback branch calls it before returning its default
         * value.
         */
        public void markDetached() {
        	getLogger().info("detached");
        	executor = null;
        }

		@Override
		public String getAdUnitId() {
			return placementId;
		}

		@Override
		public void setListener(SerializableBase baseAd) {
	            try {
	                if (delegate != null) {
	                    delegate.setListener(baseAd);
	                } else {
	                    markDetached();
	                }
	            } catch (Exception e) {
	                getLogger().warnError("ERROR", e);
	            }
		}

		@Override
		public void setConfig(AdLoader3 ad) {
            if (delegate != null) {
                delegate.setConfig(ad);
            } else {
                markDetached();
            }
		}

    }
}
