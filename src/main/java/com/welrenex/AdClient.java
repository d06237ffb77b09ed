/*
 * Turns ad lifecycle callbacks into queued jobs. Each event method builds a record stamped with
 * System.currentTimeMillis() and the next value from sequence, then enqueues it on
 * impressionQueue, unless settings report events disabled. Configuration work is queued as a
 * JsonDocument for clientId on configQueue: by dismiss, by onAdReady when no event is logged, and
 * by stop once the refresh interval has passed. The constructor wires the shared cache, clientId
 * and thread pool into the sequence, the ApiClient loader and its helpers. It also starts a
 * ResultDeliverer when settings are not yet initialized. A LoadException while building or queuing
 * an event is rethrown as an unchecked RuntimeException.
 */
package com.welrenex;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class AdClient implements AdController {

	public static final Logger LOG = LoggerFactory.getLogger(AdClient.class);

	public final ValueSupplier<Integer> sequence;
	public final JobQueue<BaseRequest> impressionQueue;
	public final JobQueue<JsonDocument> configQueue;

	public AdClient(final AdConfig adConfig,
			final MutableStore<String, Serializable> cache,
			final String clientId, final ExecutorService threadPool,
			final AdConfigLoader.ClientState settings,
			final JobQueue<JsonDocument> configQueue,
			final JobQueue<BaseRequest> impressionQueue,
			final AdCache<AdRequestService.Command, HttpURLConnection> primaryCache,
			final AdCache<AdRequestService.Command, HttpURLConnection> secondaryCache,
			ConfigCheckTimers config)
			throws LoadException {
		this.config = config;
		this.impressionQueue = impressionQueue;
		this.configQueue = configQueue;
		this.cache = cache;
		this.clientId = clientId;
		// Wraps the pool passed in, while threadPool keeps the raw pool for direct submissions
		// such as the ResultDeliverer below.
		executor = new SerialExecutor2(threadPool);
		this.threadPool = threadPool;
		// Assigned after cache and clientId, so both fields are already set when this client is
		// handed to LogEventSequence.
		this.sequence = new LogEventSequence(this, cache);

		// The forwarder and the URL provider also receive this client before settings is assigned
		// a few lines below.
		loader = new ApiClient(primaryCache, secondaryCache, new VoidKForwarder(this,
				configQueue),

		new TrackingUrlProvider(this, adConfig));

		this.settings = settings;

		// An uninitialized state queues a ResultDeliverer on the pool, and the constructor returns
		// without waiting for it to run.
		if (!settings.isInitialized()) {
			threadPool.execute(new ResultDeliverer(this, configQueue, clientId));
		}
	}

	public final ConfigCheckTimers config;
	public final AdConfigLoader.ClientState settings;
	public final Executor executor;

	public static Executor getExecutor(AdClient instance) {
		return instance.executor;
	}

	public static Logger getLogger() {
		return LOG;
	}

	public final MutableStore<String, Serializable> cache;

	public final String clientId;
	public final ExecutorService threadPool;

	@Override
	public void stopAd(AdSlotConfig adSlotConfig, int adNetwork, AdPlacementType placementType, final String adType,
			int height) {
		try {
			if (!settings.isEventsDisabled()) {
				LOG.info("adding impression job");
				impressionQueue.enqueue(new AdDescriptor(adSlotConfig, PlacementTypeConverter.convert(placementType), System.currentTimeMillis(),
						sequence.get(), adNetwork, height, adType, String.valueOf(adSlotConfig.getSlotId()), clientId));
			}
		} catch (LoadException le) {
			throw new RuntimeException("<AdClient><11>, This should never happen");
		}
	}

	@Override
	public void showAds(List<Integer> adNetworks, AdPlacementType placementType) {
		try {
			if (!settings.isEventsDisabled()) {
				// One record covers the whole list of ad networks, unlike the single-network
				// events.
				impressionQueue.enqueue(new CodedErrorWithIds(PlacementTypeConverter.convert(placementType),
						System.currentTimeMillis(), sequence.get(), adNetworks, clientId));
			}
		} catch (LoadException le) {
			throw new RuntimeException("<AdClient><11-a>, This should never happen");
		}
	}

	@Override
	public void resume() {
		// no op
	}

	@Override
	public void dismiss() {
		// Enqueues without checking isEventsDisabled and without starting the configQueue workers,
		// unlike stop.
		configQueue.enqueue(new JsonDocument(clientId));
	}

	@Override
	public void loadPage(AdSlotConfig adSlotConfig, int adNetwork, final String adId,
			int height) {
		// Returning early here has the same effect as the guarded blocks in the other event
		// methods: nothing is enqueued when events are disabled.
		if (settings.isEventsDisabled()) {
			return;
		}

		try {
			impressionQueue.enqueue(new CachedAdRecord(adSlotConfig, System.currentTimeMillis(),
							sequence.get(), adNetwork, height, adId,
							String.valueOf(adSlotConfig.getSlotId()), clientId));
		} catch (LoadException le) {
			throw new RuntimeException(
					"<AdClient><13>, error getting sequence number");
		}
	}

	/**
	 * A slot of the waterfall that gave no ad (the timeout/error event).
	 */
	@Override
	public void slotFailed(AdSlotConfig adSlotConfig, int adType, String cv, int pi) {
		try {
			if (!settings.isEventsDisabled()) {
				impressionQueue.enqueue(new AdRequestError(adSlotConfig, System.currentTimeMillis(), sequence.get(), adType, pi, cv, clientId));
			}
		} catch (LoadException le) {
			throw new RuntimeException("<AdClient><13>, error getting sequence number");
		}
	}

	@Override
	public void setCallback(Mapper<Void, Boolean> b) {
		// no op
	}

	@Override
	public MutableStore<String, Serializable> getProperties() {
		return cache;
	}

	@Override
	public void onAdReady(AdPlacementType placementType) {
		LOG.info("log requested " + clientId);
		try {
			// A null placement type and disabled events both end in dismiss, so a config job is
			// queued even when no event is logged.
			if (placementType == null) {
				LOG.info("adding requested 2");
				dismiss();
			} else if (!settings.isEventsDisabled()) {
				LOG.info("adding requested");
				impressionQueue.enqueue(new TimedEvent(System.currentTimeMillis(),
						sequence.get(), PlacementTypeConverter.convert(placementType), clientId));
				// This is the only place in this class that starts the impression queue's workers;
				// the other event methods only enqueue.
				impressionQueue.startWorkers(true);

			} else {
				LOG.info("adding requested 3");
				dismiss();
			}
		} catch (LoadException le) {
			throw new RuntimeException("<AdClient><10>, This should never happen");
		}

	}

	public final AdRequestService loader;

	@Override
	public AdConfigLoader.ClientState getStatus() {
		return settings;
	}

	@Override
	public void startAd(AdSlotConfig adSlotConfig, int adNetwork, AdPlacementType placementType, String adId, int height) {
		try {
			LOG.info("logging clicked " + settings.isEventsDisabled());
			if (!settings.isEventsDisabled()) {
				impressionQueue.enqueue(new SerializableAdRequest(adSlotConfig, PlacementTypeConverter.convert(placementType),
						System.currentTimeMillis(), sequence.get(), adNetwork, height, adId, clientId));
			}
		} catch (LoadException le) {
			throw new RuntimeException("<AdClient><11>, This should never happen");
		}
	}

	@Override
	public void stop() {
		// getConfigRefresh() is in hours. With a value of 24 the threshold is 24*60*60*1000 =
		// 86,400,000 ms, so a refresh is forced only when getElapsedSince reports more than that
		// for clientId.
		long elapsed = config.getElapsedSince(clientId);
		LOG.info("config refresh checking " + elapsed + " "
				+ (settings.getConfigRefresh() * 60 * 60 * 1000));
		if (elapsed > settings.getConfigRefresh() * 60 * 60 * 1000) {
			LOG.info("config refresh blocking");
			StopWatch restartWatch = new StopWatch();
			restartWatch.start();
			configQueue.enqueue(new JsonDocument(clientId));
			configQueue.startWorkers(true);
			// Blocks the caller, polling every 10 ms, until the config queue is no longer busy or
			// 5000 ms have passed. An interrupt is logged and polling goes on.
			while (configQueue.isExecutorBusy() && restartWatch.getTime() < 5000) {
				try {
					Thread.sleep(10);
				} catch (InterruptedException e1) {
					LOG.warnError("ERROR", e1);
				}
			}
			LOG.info("config refresh done blocking");
		}
	}

}
