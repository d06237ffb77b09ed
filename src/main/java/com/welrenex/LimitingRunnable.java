package com.welrenex;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public final class LimitingRunnable implements Runnable{
	
	public final Runnable task;
	public final CallbackOwner limiter;
	public final ExecutorService executor;
	
	public LimitingRunnable(Runnable task, CallbackOwner limiter, ExecutorService executor){
		
		this.task = task;
		this.limiter = limiter;
		this.executor = executor;
		
	}
	
	@Override
	public void run(){
		
		try{

			CallbackOwner.Task t;

			while(true){
				
				task.run();

				t = limiter.acquire();

				Future<?> f = executor.submit(new LimitingTask(this, t));

				limiter.release(f, t);

			}
			
		}catch(InterruptedException e){
				
			ExecutorProxyFactory.getLogger().warnError("<LimitingExecutorServiceFactory><2>, FATAL ERROR:", e);

		}	

	}

}
