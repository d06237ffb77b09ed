/*
 * Callable that runs one task only when the limiter admits it, and returns the admission
 * afterwards. Errors are logged with two separate tags rather than thrown, and the result is
 * always null.
 */
package com.welrenex;

import java.util.concurrent.Callable;

public class LimitingTask implements Callable<Void> {
	public final LimitingRunnable limiter;
	public final CallbackOwner.Task task;
	
	public LimitingTask(LimitingRunnable returning, CallbackOwner.Task task) {
		super();
		this.limiter = returning;
		this.task = task;
	}

	@Override
	public Void call() throws Exception {
		try {
			// Skip the task when the limiter does not admit it
			if(!limiter.limiter.tryAcquire(task)) {
				return null;
			}
			
			try {
				// Because release sits in finally, the admission is returned even when the task
				// throws.
				task.getRunnable().run();
			} catch (Throwable e) {
				ExecutorProxyFactory.getLogger().warnError(
						"<LimitingExecutorServiceFactory><1>, ERROR:", e);
			} finally {
				limiter.limiter.release(task);
			}
		} catch (Throwable e) {
			 ExecutorProxyFactory.getLogger().warnError(
						"<LimitingExecutorServiceFactory><2>, ERROR:", e);
		}
		return null;
	}
}
