/*
 * Wires the configuration-update machinery and exposes the resulting UpdateConfigRunner. It builds
 * two file stores under a folder named after the environment: one keyed by Long and holding JSON
 * documents, and one typed store holding serialized objects. The typed store is wrapped in a
 * LazyCache under a fixed name, filled by a RunnerSupplier, and synchronized. A DiskBackedQueue
 * pairs it with the document store, and a ConfigUpdater is built on that queue. updateExecutor is
 * passed to it both as its executor and as its restart executor.
 */
package com.welrenex;

import com.welrenex.engine.CoreValues;

import java.io.File;
import java.util.concurrent.Executor;

public class ConfigPipeline {
	
	public static final Logger log = LoggerFactory.getLogger(ConfigPipeline.class);
	
	public final UpdateConfigRunner runner;
	
	public ConfigPipeline(
    		final AdConfig settings,
    		final Executor updateExecutor, 
    		final AdRequestService herdClient,
    		final AdCache<String, AdConfigLoader.ClientState> clientState, 
    		final Mapper<Void, String> idProvider
    ) {	
		// Only an empty environment string counts as prod: "" gives postitial-configuration/prod
		// and "qa" gives postitial-configuration/qa.
		final String deploy = CoreValues.getEnvironment().equalsIgnoreCase("") ? "prod" : CoreValues.getEnvironment();
		
        final CachePaths paths = new CachePaths("postitial-configuration/" + deploy);
        final File configsFile = CachePaths.resolveFile(paths.configJobCacheJsonPath, settings);
        
        final ConverterChain coderChain = new ConverterChain<>(
        		new CodecAdapter<>(new StringBytesConverter()), 
        		new CodecAdapter<>(new JsonDocumentConverter()));
        final MutableStore coder = CacheFactory.createLongKeyedCache(
        		configsFile,
        		new CodecAdapter(new KeyCodec()), 
        		new LongStringConverter(), 
        		coderChain);
        
        final File listFile = CachePaths.resolveFile(paths.configListCacheJsonPath, settings);
        
        final MutableStore underlyingDao = CacheFactory.createTypedCache(
        		listFile, 
        		new CodecAdapter(new KeyCodec()),
                new ObjectSerializer());
        
        final RunnerSupplier supplier = new RunnerSupplier(this);
        
        final SynchronizedDelegate activeCache = 
        		new SynchronizedDelegate<>(
        				new LazyCache<>("postitial-UpdateConfigRunnerQueue", underlyingDao, supplier)
           );
        final DiskBackedQueue queue = new DiskBackedQueue<>(activeCache, coder);
        
        this.runner = new ConfigUpdater(this, updateExecutor, queue, herdClient, clientState, idProvider, settings, updateExecutor);
	}

	public static Logger getLog() {
		return log;
	}
	
	public UpdateConfigRunner getRunner() {
		return runner;
	}
	
	public static UpdateConfigRunner runnerOf(final ConfigPipeline configFactory) {
		return configFactory.runner;
	}
}
