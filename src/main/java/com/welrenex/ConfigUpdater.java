package com.welrenex;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;

public class ConfigUpdater extends UpdateConfigRunner {

    public final ConfigPipeline configFactory;
    public final AdConfig settings;
    public final Executor updateExecutor;
    
    public ConfigUpdater(ConfigPipeline configFactory, Executor executor, Queue queue,
    		AdRequestService herdClient, AdCache<String, AdConfigLoader.ClientState> clientState, Mapper<Void, String> idProvider,
    		AdConfig settings, Executor updateExecutor) {
    	super(executor, queue, herdClient, clientState, idProvider);
    	
    	this.configFactory = configFactory;
    	this.settings = settings;
    	this.updateExecutor = updateExecutor;
    }
	
	/**
	 * Runs when a batch went back to the queue. The base completion runs first. Only when work is
	 * still pending and settings report muted is a restart queued on updateExecutor.
	 */
	@Override
    public void onBatchDone(List<JsonDocument> batch) {
		super.onBatchDone(batch);
		if (hasPending() && settings.isMuted()) {
            updateExecutor.execute(new ConfigUpdateRestarter(this));
        }
	}
}
