package com.welrenex;

import com.welrenex.engine.CoreValues;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Builds the event log queue, the twin of ConfigPipeline: a LogEventRunner over a queue kept on
 * disk, each event stored with Java serialization under "postitial-configuration/<env>/logevents".
 */
public class PostitialConfigQueue {

	public final LogEventRunner queue;

	public PostitialConfigQueue(final AdConfig settings, final ExecutorService executor, final ApiClient client,
			final AdCache<String, AdConfigLoader.ClientState> clientState, final Mapper<Void, String> configRefresh) {
		final String deploy = CoreValues.getEnvironment().equalsIgnoreCase("") ? "prod" : CoreValues.getEnvironment();
		final CachePaths paths = new CachePaths("postitial-configuration/" + deploy + "/logevents");
		final MutableStore<Long, BaseRequest> events = CacheFactory.createLongKeyedCache(
				CachePaths.resolveFile(paths.configJobCacheJsonPath, settings),
				new CodecAdapter<>(new KeyCodec()), new LongStringConverter(), new ObjectSerializer<BaseRequest>());
		final MutableStore<String, List<Long>> lists = CacheFactory.createTypedCache(
				CachePaths.resolveFile(paths.configListCacheJsonPath, settings),
				new CodecAdapter<>(new KeyCodec()), new ObjectSerializer<List<Long>>());
		final ValueSupplier<List<Long>> empty = ArrayList::new;
		final SynchronizedDelegate<List<Long>> index = new SynchronizedDelegate<>(
				new LazyCache<>("postitial-LogEventRunnerQueue", lists, empty));
		queue = new LogEventRunner(executor, new DiskBackedQueue<>(index, events), client, clientState, configRefresh);
	}

	public JobQueue<BaseRequest> getQueue() {
		return queue;
	}
}
