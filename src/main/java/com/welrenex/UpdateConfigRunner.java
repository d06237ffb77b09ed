package com.welrenex;

import com.welrenex.AdConfigLoader.ClientState;
import com.welrenex.engine.CoreValues;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Job queue that refreshes the ClientState cached under each document's key.
 */
public class UpdateConfigRunner extends JobQueue<JsonDocument> {
	
	public final AdCache<String, ClientState> statesCache;
	public final AdRequestService configService;
	public final Mapper<Void, String> configFetcher;

	public static final Logger log = LoggerFactory
			.getLogger(UpdateConfigRunner.class);
	
	public UpdateConfigRunner(Executor ex,
			Queue<JsonDocument> source, 
			AdRequestService configService,
			AdCache<String,ClientState> stateCache,
			Mapper<Void, String> configFetcher
			){
		super(source, 1, 750, 1, ex,false,"UpdateRunner");
		this.configFetcher = configFetcher;
		this.statesCache = stateCache;
		this.configService = configService;
	}
	
	
	@Override
	public void onStart() {

	}

	@Override
	public void onStop() throws AdException3 {

	}
	
	/**
	 * Demo setup with no network request. It installs one fixed slot config and fixed state
	 * values.
	 */
	public final void applyDemoConfig(JsonDocument doc) throws AdException5{
		Set<AdSlotConfig> entries2 = new HashSet<>();
		
		List<Integer> itms = new ArrayList<>();
		itms.add(3);
		entries2.add(new AdSlotConfig(10, 10, "10", 3, 50000, itms, 1, 100, 100, true, 1, 100));
		
		for (AdSlotConfig lts : entries2){
			
			log.info("term " + lts.getCode() + " " + lts.getLabel());
		}
		
		
		ClientState states;
		try {
			
			states = statesCache.get(doc.getKey());

			
		} catch (LoadException e) {
			throw new AdException5("couldn't get states " + doc.getKey());
		}
		states.setTerminationTypes(entries2);
		states.setInitialized(true);
		states.setConfigVersion("1");
		states.setDeviceId("5");
		states.setAdsEnabled(true);
		states.setConfigRefresh(24);
		// 10*100*1000 is 1,000,000.
		states.setAdsPerDay(10*100*1000);
		states.setIntervalMinutes(1);
		states.setEventsDisabled(true);
		states.setBaseUrl("https://cdn.config-host.example/");
		states.setHomescreens("");
		ArchTriggerManager.getInstance().addActiveKeys(states.getHomescreens());
		
		states.setRmEnabled(true);

	}
	
	@Override
	public List<JsonDocument> processBatch(List<JsonDocument> batch)
			throws AdException3 {
		
		log.debug("Running Updating config job.");

		// An empty batch is returned unchanged.
		if (batch.size() == 0) {
			return batch;
		} 
		
		if (CoreValues.isDemoMode()){
			
			// In demo mode a failure for one document is logged and the remaining documents are
			// still processed.
			for (JsonDocument doc : batch){
				
				try {
					applyDemoConfig(doc);
				} catch (AdException5 e) {
					
					log.warnError("ERROR", e);
				}
				
			}
			
			return batch;
		}

		// Outside demo mode only the first document is handled. The rest are returned without
		// being applied.
		JsonDocument tocallfor = batch.get(0);
		
		
		
		try {
			// A response already on the document is applied without a request. Otherwise the
			// config is fetched with type "2".
			if (tocallfor.getResponse() != null){
				applyConfig(tocallfor.getResponse(), tocallfor);
			}else{
				fetchConfig("2", tocallfor);
			}
		} catch (ConfigurationStateException e) {
			log.warnError("<UpdateConfigRunner><1>, Invalid response: ", e);
			try {
				fetchConfig("0", tocallfor);
			} catch (AdException5 e1 ) {
				log.warnError("<UpdateConfigRunner><2>, ServiceDAOException: " + e.getMessage(), e);
				throw new AdException3("Failed to get config from other docaLl 0");
			}catch(ConfigFetchException ie){
				
			}
		} catch(ConfigFetchException ie){
			
		}catch (AdException5 e) {
			log.warnError("<UpdateConfigRunner><2>, ServiceDAOException: " + e.getMessage(), e);
				try {
					fetchConfig("0", tocallfor);
				} catch (AdException5 e1) {
					
					log.warnError("<UpdateConfigRunner><2>, ServiceDAOException: " + e.getMessage(), e);
					
					throw new AdException3("Failed to get config from docaLl 0");
				} catch(ConfigFetchException ie){
					
				}
			
		} catch (Throwable e) {
			throw new AdException3("<UpdateConfigRunner><4>, " + e.getLocalizedMessage(), e);
		}

		return batch;
	}
	
	/**
	 * configFetcher.apply runs even when the response is null. A null response leaves the states
	 * unchanged.
	 */
	public final void fetchConfig(String type, JsonDocument doc) throws AdException5, ConfigFetchException{
		ClientState states;
		try {
			
			states = statesCache.get(doc.getKey());

			
		} catch (LoadException e) {
			throw new AdException5("couldn't get states " + doc.getKey());
		}
			ExtraItem query = new ExtraItem(doc.getKey(), CoreValues.getPI(), CoreValues.getCV(), states.getDeviceId(), type, states.getConfigVersion());
		
			PostitialConfigResponse resp = configService.sendQuery(query);
			
				log.info("config refresh just ran getConfig");
		
			configFetcher.apply(doc.getKey());
		
	
			if (resp == null){
			return;
			}
	
			applyConfig(resp,doc);
	}
	
	/**
	 * A failed state lookup throws AdException5 before any state field is written. The entries are
	 * only logged first.
	 */
	public final void applyConfig(PostitialConfigResponse resp, JsonDocument doc) throws AdException5{
		
		Set<AdSlotConfig> entries = resp.getEntries();
		
		for (AdSlotConfig lts : entries){
			
			log.info("term " + lts.getCode() + " " + lts.getLabel());
		}	
			
			
		log.info("Update Config runner 11");	
		
		ClientState states;
		try {
			
			states = statesCache.get(doc.getKey());

			
		} catch (LoadException e) {
			throw new AdException5("couldn't get states " + doc.getKey());
		}
		log.info("Update Config runner 1");
		states.setTerminationTypes(entries);
		
		log.info("Update Config runner 2");
		
		states.setInitialized(true);
		states.setConfigVersion(resp.getType());
		states.setDeviceId(resp.getDeviceId());
		states.setAdsEnabled(resp.isRefreshEnabled());
		states.setConfigRefresh(resp.getRefreshInterval());
		states.setAdsPerDay(resp.getDelayMs());
		states.setIntervalMinutes(resp.getTimeoutMs());
		states.setEventsDisabled(resp.isInterstitial());
		states.setBaseUrl(resp.getUrl());
		
		states.setHomescreens(resp.getTitle());
		
		// The same title is also registered as active keys with ArchTriggerManager.
		ArchTriggerManager.getInstance().addActiveKeys(resp.getTitle());
		
		states.setRmEnabled(resp.isEnabled());
		log.info("Update Config runner 3");
	
	}
	
	
	@Override
	public void onBatchDone(List<JsonDocument> batch) {

	}
	
	@Override
	public void enqueue(JsonDocument input) {
		
		
		// Input is queued only when nothing is pending and the executor is idle. Otherwise this
		// input is not queued and only startWorkers(false) is called.
		if (!hasPending() && !isExecutorBusy()){
			super.enqueue(input);
		}else{
			super.startWorkers(false);
		}
		
		
	}

}
