package com.welrenex;

import android.graphics.Bitmap;

import java.util.concurrent.Executors;

/**
 * Process-wide singleton. Both fixed-size pools are created when the class loads.
 */
public class ThreadPools {
	
	public final static ThreadPools INSTANCE = new ThreadPools();
	
	public final static ThreadPools getInstance() {
		return INSTANCE;
	}
	
	public final int largeThreadCount = 60;
	public final int smallThreadCount = 10;
	public final TaskExecutor smallPool = new TaskExecutor(Executors.newFixedThreadPool(smallThreadCount));
	public final TaskExecutor largePool = new TaskExecutor(Executors.newFixedThreadPool(largeThreadCount));
	/**
	 * This must stay after largePool, because field initializers run in order. Moved above it, the
	 * cache would receive null.
	 */
	public final KeyedLoader<String, Bitmap> bitmapCache = BitmapCacheFactory.createImageCache(largePool);
	
	public ThreadPools () {
		
	}
	
	public TaskExecutor getLargePool() {
		return largePool;
	}
	
	public TaskExecutor getSmallPool() {
		return smallPool;
	}
	
	public KeyedLoader<String, Bitmap> getBitmapCache() {
		return bitmapCache;
	}

}
