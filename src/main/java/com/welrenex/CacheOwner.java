package com.welrenex;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * Loads values by key in parallel and keeps them in a cache. Callers asking for a key that is
 * already loading wait for that one load; a cached key is answered without loading.
 */
public class CacheOwner<Key, Value> implements KeyedLoader<Key, Value> {

	public static final Logger LOG = LoggerFactory.getLogger(CacheOwner.class);

	public final ValueFetcher fetcher;
	public final CallbackExecutorService loadExecutor;
	public final ExecutorService callbackExecutor;
	public final ExecutorService answerExecutor;
	public final int maxLoading;
	public final String resourceName;
	public final MutableStore<Key, Value> cache;
	public final CacheEntryPolicy<Value> policy;
	public final RequestTracker tracker = new RequestTracker();
	public final Map<Object, List<Mapper<Object, Result<Value>>>> waiters = new HashMap<Object, List<Mapper<Object, Result<Value>>>>();

	public CacheOwner(ValueFetcher fetcher, CallbackExecutorService loadExecutor, ExecutorService callbackExecutor,
			ExecutorService answerExecutor, int maxLoading, String resourceName, MutableStore<Key, Value> cache,
			CacheEntryPolicy<Value> policy) {
		this.fetcher = fetcher;
		this.loadExecutor = loadExecutor;
		this.callbackExecutor = callbackExecutor;
		this.answerExecutor = answerExecutor;
		this.maxLoading = maxLoading;
		this.resourceName = resourceName;
		this.cache = cache;
		this.policy = policy;
	}

	public static Logger getLogger() {
		return LOG;
	}

	@Override
	public Marker2 load(final Mapper<Object, Result<Value>> consumer, Key key) throws LoadException {
		final Value cached = cache.get(key);
		if (cached != null) {
			answerExecutor.execute(new Runnable() {
				@Override
				public void run() {
					consumer.apply(new Result<Value>(cached, null, 0));
				}
			});
			return null;
		}
		synchronized (tracker) {
			synchronized (waiters) {
				List<Mapper<Object, Result<Value>>> list = waiters.get(key);
				if (list != null) {
					list.add(consumer);
					return null;
				}
				// Too many keys loading at once: this request is answered as cancelled.
				if (tracker.loading.size() >= maxLoading) {
					answerExecutor.execute(new CanceledResultRunnable(consumer));
					return null;
				}
				list = new LinkedList<Mapper<Object, Result<Value>>>();
				list.add(consumer);
				waiters.put(key, list);
				tracker.loading.add(key);
			}
		}
		return loadExecutor.submitWithCallback(new ParallelLoadTask(new FetchAndKeep(), key, resourceName, tracker, waiters, true, callbackExecutor), null);
	}

	@Override
	@SuppressWarnings("unchecked")
	public Value get(Key key) throws LoadException {
		Value value = cache.get(key);
		return value != null ? value : (Value) new FetchAndKeep().get(key);
	}

	@Override
	public boolean containsKey(Key key) throws LoadException {
		return cache.containsKey(key);
	}

	/**
	 * The keys whose load is running.
	 */
	public static class RequestTracker {
		public final Set<Object> loading = new HashSet<Object>();

		public void release(Object key, boolean cacheable) {
			loading.remove(key);
		}
	}

	/**
	 * Fetches a value and keeps it when the policy allows.
	 */
	public class FetchAndKeep extends KeyCheckingStore<Object, Object> {
		@Override
		@SuppressWarnings("unchecked")
		public Object get(Object key) throws LoadException {
			Object value = fetcher.get(key);
			if (policy.isCacheable((Value) value)) {
				cache.put((Key) key, (Value) value);
			}
			return value;
		}
	}
}
