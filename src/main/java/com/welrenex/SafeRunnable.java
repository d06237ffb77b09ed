/*
 * Wraps a task so any Throwable it throws, including Errors, is logged through WrappingExecutor's
 * logger instead of reaching the executing thread.
 */
package com.welrenex;

public class SafeRunnable implements Runnable {
	
	public final WrappingExecutor executor;
	public final Runnable task;
	
	public SafeRunnable(WrappingExecutor executor, Runnable task) {
		
		this.executor = executor;
		this.task = task;
		
	}
	
	@Override
	public void run() {
		
		try {
			
			task.run();
			
		} catch (Throwable e) {
			
			WrappingExecutor.LOG.warnError("ERROR IN EXECUTOR ", e);
			
		}
		
	}
	
}
