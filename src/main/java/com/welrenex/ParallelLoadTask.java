/*
 * Loads one keyed resource through the cache and gives the outcome to every callback waiting on
 * that key. After loading, it locks the request tracker and then the waiters map. It takes the
 * waiting callbacks, releases the key in the tracker and sets the waiters entry to null. Each
 * callback is then submitted to the executor with a Result holding the resource and code 0, or the
 * exception and code 2.
 */
package com.welrenex;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public final class ParallelLoadTask implements Runnable {
	public final AdCache loader;
	public final Object key;
	public final String resourceName;
	public final CacheOwner.RequestTracker requestTracker;
	public final Map waiters;
	public final boolean cacheable;
	public final ExecutorService executor;

	public ParallelLoadTask(AdCache loader, Object key, String resourceName, CacheOwner.RequestTracker requestTracker, Map waiters, boolean cacheable, ExecutorService executor) {
		this.loader = loader;
		this.key = key;
		this.resourceName = resourceName;
		this.requestTracker = requestTracker;
		this.waiters = waiters;
		this.cacheable = cacheable;
		this.executor = executor;
	}

	@Override
	public void run() {
		Object resource = null;
		Exception loadingException = null;
		try {
			resource = loader.get(key);
		} catch (com.welrenex.LoadException exception) {
			loadingException = exception;
			CacheOwner.getLogger().infoError("<ParallelResourceLoaderImpl><22>, " + "ResourceException Error loading resource in ParellelResourceLoaderImpl " + resourceName,
                    exception);
		} catch (Exception exception) {
			loadingException = exception;
			CacheOwner.getLogger().warnError("<ParallelResourceLoaderImpl><23>, " + "Exception Error loading resource in ParellelResourceLoaderImpl " + resourceName, exception);
		} finally {
			// Hand the result to every caller waiting for this key
			List<Mapper<Object, Result<Object>>> futures;

			// Locks are taken tracker first, then waiters; code that takes both in the reverse
			// order could deadlock with this task.
			synchronized (requestTracker) {
				synchronized (waiters) {
					List<Mapper<Object, Result<Object>>> list = (LinkedList<Mapper<Object, Result<Object>>>) waiters.get(key);

					requestTracker.release(key, cacheable);
					waiters.put(key, null);
					if (list != null) {

						// The list is copied while the locks are held, so the callbacks run after
						// the locks are released, and later changes to the stored list do not
						// affect this delivery.
						futures = new ArrayList<Mapper<Object, Result<Object>>>(list);
					} else {
						// No waiters means nobody asked for this result; an error is logged and
						// nothing is delivered.
						futures = new ArrayList<Mapper<Object, Result<Object>>>();

						CacheOwner.getLogger().error("We just did a call to the server for no reason2! " + resourceName);
					}
				}

			}
			// Code 0 marks success and code 2 marks failure; a LoadException and any other
			// Exception both give code 2.
			Result<Object> result = null;
			if (loadingException == null) {
				result = new Result<Object>(resource, null, 0);
			} else {
				result = new Result<Object>(null, loadingException, 2);
			}
			for (Mapper<Object, Result<Object>> ftr : futures) {
				// Each callback is submitted as a separate task with the same shared Result.
				executor.execute(new CallbackRunnable(this,ftr, result));
			}
		}

	}
}
