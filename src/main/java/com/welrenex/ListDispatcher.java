/*
 * A Mapper that ignores its input. On each apply it hands KeyLoader.load a new one-element list
 * holding key, together with the stored listener, params, executor and cache, then returns null.
 */
package com.welrenex;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

final public class ListDispatcher implements Mapper<Void, Void> {

    public final Object key;
    public final KeyLoader.Listener listener;


    public final ExecutorService executor;
    public final Map params;
    public final Map cache;
    public ListDispatcher(Object key, KeyLoader.Listener listener, Map params, ExecutorService executor, Map cache) {
        this.key=key;
        this.listener = listener;
        this.params = params;
        this.executor = executor;
        this.cache = cache;
    }
    @Override
    public Void apply(Void input) {
        List keys = new ArrayList();
        keys.add(key);
        KeyLoader.load(keys,listener, params, executor, cache
        );
        return null;
    }
}
