package com.welrenex;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * An ExecutorService whose tasks run through a WrappingExecutor, so a failing task is logged and
 * does not reach the pool thread. Shutdown goes to the wrapped service.
 */
public class ExecutorServiceWrapper extends AbstractExecutorService {

	public final ExecutorService delegate;
	public final WrappingExecutor executor;

	public ExecutorServiceWrapper(ExecutorService delegate) {
		this.delegate = delegate;
		this.executor = new WrappingExecutor(delegate);
	}

	@Override
	public void execute(Runnable command) {
		executor.execute(command);
	}

	@Override
	public void shutdown() {
		delegate.shutdown();
	}

	@Override
	public List<Runnable> shutdownNow() {
		return delegate.shutdownNow();
	}

	@Override
	public boolean isShutdown() {
		return delegate.isShutdown();
	}

	@Override
	public boolean isTerminated() {
		return delegate.isTerminated();
	}

	@Override
	public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
		return delegate.awaitTermination(timeout, unit);
	}
}
