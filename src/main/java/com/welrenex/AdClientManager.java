/*
 * Builds the ad runtime around one host config and executor: a serial executor proxy, a
 * file-plus-memory config cache, a placement cache read through it, server endpoints, an API
 * client and two job queues. start registers a connectivity receiver through the host's format
 * config and queues a resume; stop unregisters it and queues a shutdown, and both resume and
 * shutdownAsync go through serialExecutor. getAdClient hands out one AdController per placement
 * and environment, kept weakly in a static map. The running, initialized and resumePending flags
 * are shared with helper tasks through the static accessors, which take the instance as their
 * first argument.
 */
package com.welrenex;

import android.content.BroadcastReceiver;

import com.welrenex.engine.CoreValues;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class AdClientManager {
	public static final Logger log = LoggerFactory.getLogger(AdClientManager.class);
	/**
	 * Static, so every manager shares it; getAdClient locks on this map itself. References are
	 * weak, so a controller nobody else holds can be collected and is then rebuilt on the next
	 * request for its key.
	 */
	public static final Map<String, WeakReference<AdController>> clientCache = new HashMap<String, WeakReference<AdController>>();
	public final JobQueue<JsonDocument> configRunner;
	public final JobQueue<BaseRequest> logRunner;
	public final Executor serialExecutor;
	/**
	 * AdConfigLoader reads through this cache, so it has to exist before placementCache is built
	 * in the constructor.
	 */
	public final AdCache<String, MutableStore<String, Serializable>> configCache;
	public final AdServerEnvironment serverEnvironment;
	public final LogServerEnvironment logEnvironment;
	public final ApiClient apiClient;
	public final AdCache<String, AdConfigLoader.ClientState> placementCache;
	public final BroadcastReceiver receiver;
	public final AdConfig hostContext;

	public final ConfigCheckTimers clock;
	/**
	 * Read and cleared only at the end of shutdown, where a pending resume is started at once.
	 */
	public boolean resumePending;
	public boolean running;
	public boolean initialized = false;

	public final ExecutorService executor;

	public AdClientManager(AdConfig hostContextOrg, ExecutorService executorOrg) {

		// A proxy over the given executor with a limit argument of 1; resume and shutdownAsync
		// both queue their work here.
		serialExecutor = ExecutorProxyFactory.createProxy(executorOrg, executorOrg, 1);
		executor = executorOrg;

		hostContext = hostContextOrg;

		receiver = new NetworkStateReceiver(this,executorOrg);

		
		// A ConfigFileStore on disk comes first, followed by two in-memory map caches, all wrapped
		// in a SynchronizedCache.
		configCache = new SynchronizedCache<String, MutableStore<String, Serializable>>(new CompositeCache<String, MutableStore<String, Serializable>>(new ConfigFileStore(hostContext), new MapCache<String, MutableStore<String, Serializable>>(),
		        new MapCache<String, MutableStore<String, Serializable>>()));
		placementCache = new SynchronizedCache<String, AdConfigLoader.ClientState>(new CompositeCache<String, AdConfigLoader.ClientState>(new AdConfigLoader(configCache, executorOrg), new MapCache<String, AdConfigLoader.ClientState>(), new MapCache<String, AdConfigLoader.ClientState>()));

		// "undefined" becomes an empty string for both endpoints; any other value is passed
		// through unchanged, e.g. "prod" gives AdServerEnvironment("prod").
		if(CoreValues.getEnvironment().equals("undefined")){
			serverEnvironment = new AdServerEnvironment("");
			logEnvironment = new LogServerEnvironment("");
		}else{
			serverEnvironment = new AdServerEnvironment(CoreValues.getEnvironment());
			logEnvironment = new LogServerEnvironment(CoreValues.getEnvironment());	
		}

		// Needs both environments, so it must come after the branch above.
		apiClient = new ApiClient(serverEnvironment, logEnvironment, new VoidKDropper(this),new  AdUrlProvider(this,hostContext));

		clock = new ConfigCheckTimers(hostContext);

		// One StringForwarder instance is handed to both queues.
		StringForwarder config = new StringForwarder(this);

		configRunner = new ConfigPipeline(hostContext, executorOrg, apiClient, placementCache, config).getRunner();
		logRunner = new PostitialConfigQueue(hostContext, executorOrg, apiClient, placementCache, config).getQueue();

	}

	public static Logger getLog() {
		return log;
	}

	public static Map getClientCache() {
		return clientCache;
	}

	public static JobQueue<JsonDocument> getConfigRunner(AdClientManager instanceForOuter) {
		return instanceForOuter.configRunner;
	}

	public static ConfigCheckTimers getClock(AdClientManager instanceForOuter) {
		return instanceForOuter.clock;
	}

	public static boolean isInitialized(AdClientManager instanceForOuter) {
		return instanceForOuter.initialized;
	}

	public static BroadcastReceiver getReceiver(AdClientManager instanceForOuter) {
		return instanceForOuter.receiver;
	}

	public static AdConfig getContext(AdClientManager instanceForOuter) {
		return instanceForOuter.hostContext;
	}

	public static boolean isResuming(AdClientManager instanceForOuter) {
		return instanceForOuter.resumePending;
	}

	public static boolean isRunning(AdClientManager instanceForOuter) {
		return instanceForOuter.running;
	}

	public static ExecutorService getExecutor(AdClientManager instanceForOuter) {
		return instanceForOuter.executor;
	}

	public static JobQueue<BaseRequest> getLogRunner(AdClientManager instanceForOuter) {
		return instanceForOuter.logRunner;
	}

	/**
	 * Runs shutdown on the calling thread, not on serialExecutor.
	 */
	public static void shutdownWith(AdClientManager instanceForOuter, Mapper<Void, Boolean> onDone) {
		instanceForOuter.shutdown(onDone);
	}

	/**
	 * Each setter writes the flag and returns the same value it was given.
	 */
	public static boolean setRunning(AdClientManager localInstance, boolean b) {
		localInstance.running = b;
		return b;
	}

	public static boolean setInitialized(AdClientManager localInstance, boolean b) {
		localInstance.initialized = b;
		return b;
	}

	public static boolean setResuming(AdClientManager localInstance, boolean b) {
		localInstance.resumePending = b;
		return b;
	}

	/**
	 * The receiver is registered through a posted task, and then the start of the service is
	 * queued.
	 */
	public void start() {
		hostContext.getFormatConfig().post(new ConnectivityReceiverRegistrar(this));

		resume();
	}

	/**
	 * Passes null as onDone, which shutdown skips.
	 */
	public void stop() {
		hostContext.getFormatConfig().post(new ReceiverUnregisterTask(this));
		shutdownAsync(null);
	}

	public void resume() {
		log.info("doing resume");
		serialExecutor.execute(new ServiceStarter(this));
	}

	/**
	 * The method locks the instance, but the map is static and shared, so it also takes the map's
	 * own lock against other managers. Example key: placement "p1" in environment "prod" gives
	 * "p1~~!!DELIMITER!!~~prod".
	 */
	public synchronized AdController getAdClient(final String placementId) throws LoadException {
		synchronized (clientCache) {
			String fullKey = placementId + "~~!!DELIMITER!!~~" + CoreValues.getEnvironment();
			log.debug("adclient key " + fullKey);
			WeakReference<AdController> cachedClientRef = clientCache.get(fullKey);
			AdController client = null;

			if (cachedClientRef != null) {
				client = cachedClientRef.get();
				if (client != null) {
					log.debug("found existing adClient for " + fullKey);
					// Its config was asked for when it was built, but that ask is passed over while
					// another is pending, so each later request asks again until the config is in.
					if (!client.getStatus().isInitialized()) {
						client.dismiss();
					}
					return client;
				}
			}

			// Each placement and environment pair gets its own cache directory under
			// "postitial-configuration/".
			CachePaths paths = new CachePaths("postitial-configuration/" + fullKey);
			File baseDir = CachePaths.resolveFile(paths.path, hostContext);
			log.debug("ad client base dir " + baseDir.getAbsolutePath());
			MutableStore<String, Serializable> cache = CacheFactory.createCache(baseDir);

			// The placement state is looked up by placementId alone, without the environment part
			// used in the client key.
			client = new AdClient(hostContext, cache, placementId, executor, placementCache.get(placementId), configRunner, logRunner, serverEnvironment, logEnvironment, clock);
			if (!client.getStatus().isInitialized()) {
				client.dismiss();
			}

			// Only a weak reference is stored, so the caller must keep the returned client alive
			// itself.
			clientCache.put(fullKey, new WeakReference<AdController>(client));

			return client;
		}
	}

	/**
	 * DelayedExecuteRunnable gets onDone, which may be null.
	 */
	public void shutdownAsync(Mapper<Void, Boolean> onDone) {
		serialExecutor.execute(new DelayedExecuteRunnable(this, onDone));
	}

	/**
	 * Drains the config runner completely before starting on the log runner. For each one:
	 * startWorkers(true), then poll isExecutorBusy every 50 ms with no time limit, then
	 * setRunning(false). An interrupt is only logged, and polling goes on.
	 */
	public final void shutdown(Mapper<Void, Boolean> onDone) {
		boolean success = true;

		try {

			log.debug("do shutting down");

			configRunner.startWorkers(true);
			while (configRunner.isExecutorBusy()) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					log.warnError("ERROR:", e);
				}
			}
			configRunner.setRunning(false);
			log.debug("update config runner stopped");

			logRunner.startWorkers(true);
			while (logRunner.isExecutorBusy()) {
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					log.warnError("ERROR:", e);
				}
			}
			logRunner.setRunning(false);
			log.debug("log event runner stopped");


		} finally {
			// onDone always receives true, because success never changes. After that, running is
			// cleared and a resume that came while shutting down starts the runners now: its flag
			// is cleared first, or ServiceStarter would take it for one already started, and it
			// runs here, as a resume queued behind a later stop would wait out that stop's delay.
			if (onDone != null)
				onDone.apply(success);

			running = false;

			if (resumePending) {
				resumePending = false;
				new ServiceStarter(this).run();
			}
		}
	}

}
