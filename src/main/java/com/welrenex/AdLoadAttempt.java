package com.welrenex;

import com.welrenex.engine.CoreValues;
import com.welrenex.engine.loader.LoadedAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;

/**
 * One pass of the slot waterfall. The placement's slots are tried one after another in the
 * config's order, each for at most its load timeout, and the first ad loaded is the result; each
 * slot that gives none is logged to the server. While
 * the show-rate limiter holds shows back the load is skipped.
 */
public class AdLoadAttempt {

	public final AdConfig config;
	public final AdConfigLoader.ClientState state;
	public final LoaderFactory limiter;
	public final AdCache<AdSlotConfig, ItemSource> sources;
	public final Map<String, String> params;
	public final ExecutorService executor;
	public final AdViewCallbacks request;
	public final AdController controller;

	public AdLoadAttempt(AdConfig config, AdEventListener3 listener, AdConfigLoader.ClientState state, LoaderFactory limiter,
			AdCache<AdSlotConfig, ItemSource> sources, Map<String, String> params, ExecutorService executor,
			boolean gdprApplies, boolean gdprConsented, AdViewCallbacks request, AdController controller) {
		this.config = config;
		this.state = state;
		this.limiter = limiter;
		this.sources = sources;
		this.params = params;
		this.executor = executor;
		this.request = request;
		this.controller = controller;
	}

	/**
	 * A LoadedAd, a DefaultLoader when skipped, or a DefaultAdError when no slot loaded.
	 */
	public SerializableBase execute() throws LoadException {
		if (limiter.getPendingCount() > 0) {
			return new DefaultLoader();
		}
		List<AdSlotConfig> slots = state.getSortedTerminationTypes();
		String placementId = request.getAdUnitId();
		if (slots.isEmpty()) {
			throw new LoadException("no slots configured for " + placementId);
		}
		String groupId = UUID.randomUUID().toString();
		TimingsReporterProxy timings = TimingsReporterProxy.getInstance();
		timings.groupStarted(placementId, groupId);
		try {
			for (AdSlotConfig slot : slots) {
				String requestId = UUID.randomUUID().toString();
				Map<String, String> slotParams = new HashMap<String, String>(params);
				slotParams.put("DEVICE_IP_ADDRESS", IpAddressUpdater.getIpAddress());
				timings.slotStarted(placementId, groupId, requestId);
				AdLoader2 loader = new AdLoader2(config, slot, sources, slotParams, executor, requestId, groupId);
				SerializableBase result;
				try {
					while ((result = loader.getResult()) == null) {
						Thread.sleep(10);
					}
				} catch (InterruptedException e) {
					loader.cancel();
					Thread.currentThread().interrupt();
					return new DefaultAdError();
				} finally {
					timings.slotEnded(placementId, groupId, requestId);
				}
				if (loader.isTimedOut()) {
					loader.cancel();
				}
				if (result instanceof LoadedAd) {
					return result;
				}
				controller.slotFailed(slot, slot.getValues().isEmpty() ? 0 : slot.getValues().get(0), CoreValues.getCV(), CoreValues.getPI());
			}
			return new DefaultAdError();
		} finally {
			timings.groupEnded(placementId, groupId);
		}
	}
}
