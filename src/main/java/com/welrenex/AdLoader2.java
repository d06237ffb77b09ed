/*
 * Starts one ad slot load on an executor and lets callers poll for its outcome against a timeout.
 * The constructor merges the slot label's parameters over the result parameters and picks a
 * timeout from them and the platform version. It then submits either a load task or, when the
 * version check fails, a no-op task with the result already set to an error. Callers read the
 * shared volatile result through getResult, which turns a still-missing result into an error once
 * the stopwatch passes the timeout. cancel interrupts the submitted task.
 */
package com.welrenex;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class AdLoader2 {
	
	private static final Logger LOG=LoggerFactory.getLogger(AdLoader2.class);
	
	/**
	 * Null means no outcome yet. Other threads write it through the static setResult, and volatile
	 * makes that write visible to a thread polling getResult.
	 */
	private volatile SerializableBase result;
	private final Future<?> future;
	private final StopWatch timer;

	private final ExecutorService executor;
	private final AdSlotConfig request;
	private final long timeoutMs;


	private final Map<String, String> extras;
	private final String requestId;
	private final String requestGroupId;

	public AdLoader2(final AdConfig conf,
			final AdSlotConfig ritem,
			AdCache<AdSlotConfig, ItemSource> cache,
			Map<String, String> resultParams, ExecutorService executor,
			final String requestId, final String requestGroupId) {
		
		
		this.requestId=requestId;
		this.requestGroupId=requestGroupId;

		// Label parameters are applied over a copy of the result parameters below, so on a
		// duplicate key the label's value wins in allParams.
		this.extras=StringUtils.parseParams(ritem.getLabel());
		
		this.executor=executor;
		this.params=resultParams;
		this.cache=cache;
		this.request=ritem;
		timer = new StopWatch();
		timer.start();
				
		// The copy is made before REQUEST_GROUP_ID is put into the caller's resultParams.
		// allParams therefore lacks that key, while the map handed to the load task has it.
		final Map<String, String> allParams = new HashMap<String, String>(resultParams);
		allParams.putAll(extras);
		resultParams.put("REQUEST_GROUP_ID",requestGroupId);
		
		final String platform=conf.getLanguageCode();
		int androidVersion=-1;

		// The version is parsed only when the platform string is "android" in any case. A missing
		// value leaves -1, which counts as unknown, and a non-numeric value is caught and also
		// leaves -1.
		if(platform != null && platform.equalsIgnoreCase("android")) {
			final String vString = conf.getRequestId();
			if(vString != null) {
				try {
					androidVersion = Integer.parseInt(vString);
				}catch(Exception e) {
					e.printStackTrace();
					androidVersion=-1;
				}
			}
		}

		// Example: version 19 with only LOAD_TIMEOUT_MS=3000 gives 3000 ms, and version 19 with
		// LOAD_TIMEOUT_KITKAT_BELOW_MS=4000 gives 4000. Version 21 or -1 ignores the KITKAT key.
		// With neither key the timeout is 1500 ms. A non-numeric value makes Long.parseLong throw
		// out of the constructor.
		if (androidVersion != -1 && androidVersion < 20) {
			if(extras.containsKey("LOAD_TIMEOUT_KITKAT_BELOW_MS")) {
				timeoutMs = Long.parseLong(extras.get("LOAD_TIMEOUT_KITKAT_BELOW_MS"));
			} else if(extras.containsKey("LOAD_TIMEOUT_MS")) {
				timeoutMs = Long.parseLong(extras.get("LOAD_TIMEOUT_MS"));
			} else {
				timeoutMs = 1500;
			}
		} else if(extras.containsKey("LOAD_TIMEOUT_MS")){
			timeoutMs = Long.parseLong(extras.get("LOAD_TIMEOUT_MS"));
		} else {
			timeoutMs = 1500;
		}

		LOG.info("timeout is " + this.timeoutMs);
		final Runnable starter;
		// On failure the result is set before submission, so getResult returns the error at once.
		// A no-op task is still submitted so that future is set on both paths.
		if (!DeviceUtils.isAndroidVersionAllowed(conf, allParams)){

			result = new DefaultAdError();
			starter=new NoOpRunnable2(this);
		} else{
			starter= new SlotLoadRunnable(this,requestId,requestGroupId, ritem,cache, resultParams);
		}
		future = executor.submit(starter);
	}
	
	private final AdCache<AdSlotConfig, ItemSource> cache;
	private final Map<String, String> params;
	
	
	public static Logger getLogger() {
		return LOG;
	}
	
	public SerializableBase getResult() {
		// Example: timeout 1500 ms and 1600 ms elapsed with no result gives a new error object on
		// each call. Nothing is stored, so a result written later is still returned.
		if (result==null && isTimedOut()) {
			return new DefaultAdError();
		}
		return result;
	}
	
	public final boolean isTimedOut() {
		// The stopwatch starts in the constructor, so time spent queued on the executor counts
		// toward the timeout.
		return timer.getTime()>timeoutMs;
	}
	
	public void cancel() {
		// Passing true interrupts the task if it is running. The result field is left as it is.
		future.cancel(true);
	}

	public static SerializableBase resultOf(AdLoader2 loader) {
		return loader.result;
	}

	public static SerializableBase setResult(AdLoader2 loader, SerializableBase result) {
		loader.result = result;
		return result;
	}
}
