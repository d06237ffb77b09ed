/*
 * Builds an executor service proxy that runs jobs on a delegate under a limit and reports through
 * callbacks on the given executor. One CallbackOwner, holding the limit and a fresh progress
 * state, is shared by the completion task, the limiting runnable and the proxy handler, so all
 * three see the same batch state.
 */
package com.welrenex;

import java.lang.reflect.Proxy;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorProxyFactory {
    public static final Logger LOG = LoggerFactory.getLogger(ExecutorProxyFactory.class);

    public static Logger getLogger() {
        return LOG;
    }

    public static CallbackExecutorService createProxy(ExecutorService delegate, Executor executor, int limit) {
        Executor barrier = new WrappingExecutor(Executors.newSingleThreadExecutor());
        ProgressState progressState = new ProgressState();
        CallbackOwner jobBatchRunner = new CallbackOwner(executor, limit, progressState);
        CompletionTask completionTask = new CompletionTask(jobBatchRunner);
        // Each call starts its own single-thread executor and runs the LimitingRunnable on it,
        // apart from the delegate's threads.
        barrier.execute(new LimitingRunnable(completionTask, jobBatchRunner, delegate));

        ClassLoader loader = CallbackExecutorService.class.getClassLoader();
        ExecutorProxyHandler ih = new ExecutorProxyHandler(jobBatchRunner, completionTask, delegate);

        return (CallbackExecutorService) Proxy.newProxyInstance(loader, new Class[]{CallbackExecutorService.class}, ih);
    }
}
