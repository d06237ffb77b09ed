/*
 * Executor service that can also run a task and then invoke a mapper callback, returning a Marker2
 * handle.
 */
package com.welrenex;

import java.util.concurrent.ExecutorService;

public interface CallbackExecutorService extends ExecutorService {
    Marker2 submitWithCallback(Runnable runnable, Mapper<Void, Void> mapper);
}
