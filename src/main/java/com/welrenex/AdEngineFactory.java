/*
 * Builds one AdProvider in the constructor from the runtime config's environment, the source
 * provider, the executor service and the CoreValues version string and PI value. get() then
 * returns that same instance on every call.
 */
package com.welrenex;

import com.welrenex.engine.CoreValues;

import java.util.concurrent.ExecutorService;

public class AdEngineFactory implements ItemSource {
	public static final Logger log = LoggerFactory.getLogger(AdEngineFactory.class);
	public final AdConfig2 zone;
	public final SourceProvider config;
	public final com.welrenex.AdProvider adapter;
	
	public AdEngineFactory(AdConfig2 runtimeConifg, SourceProvider config,
			ExecutorService service) {
		
		this.zone=runtimeConifg;
		this.config = config;
		this.adapter = new AdProvider(runtimeConifg.getEnvironment(), runtimeConifg, config, getVersion(), getPi(), service);
	}

	@Override
	public AdRequestFactory get() {
		return adapter;
	}
	
	public String getVersion() {
		return CoreValues.getCV();
	}

	public int getPi() {
		return CoreValues.getPI();
	}
}
