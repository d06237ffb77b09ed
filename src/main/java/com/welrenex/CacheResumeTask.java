/*
 * Resumes each ad controller that is still reachable through AdClientManager's client cache.
 */
package com.welrenex;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CacheResumeTask implements Runnable {

    private final CacheCleanupTask owner;

    public CacheResumeTask(CacheCleanupTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Map<String, WeakReference<AdController>> clients = new HashMap<String, WeakReference<AdController>>();
        Map<String, WeakReference<AdController>> clone;
        // The cache is copied under its lock, so controllers are resumed outside the lock and
        // changes made to the cache at the same time cannot disturb the loop.
        synchronized (AdClientManager.getClientCache()) {
            clients.putAll(AdClientManager.getClientCache());
        }
        clone = clients;
        Collection<WeakReference<AdController>> keys = clone.values();
        Iterator<WeakReference<AdController>> it = keys.iterator();
        while (it.hasNext()) {
            AdController client = it.next().get();
            // Entries whose controller has been garbage-collected return null and are skipped.
            if (client != null) {
                client.resume();
            }
        }

    }


}
