/*
 * Executor that wraps each command in a SafeRunnable built with this executor before handing it to
 * the delegate.
 */
package com.welrenex;

import java.util.concurrent.Executor;

public class WrappingExecutor implements Executor {
	
	public static final Logger LOG = LoggerFactory.getLogger(WrappingExecutor.class);
	
	public final Executor delegate;
	
	public WrappingExecutor(Executor fallback) {
		delegate = fallback;
	}
	
	@Override
	public void execute(Runnable command) {
	
		delegate.execute(new SafeRunnable(this, command));
		
	}

}
