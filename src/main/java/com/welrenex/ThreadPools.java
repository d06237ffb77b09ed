/*
 * Process-wide holder, created eagerly, of a 10-thread and a 60-thread fixed executor, plus a
 * bitmap cache that loads on the larger pool.
 */
package com.welrenex;

import android.graphics.Bitmap;

import java.util.concurrent.Executors;

public class ThreadPools {
	
	public final static ThreadPools INSTANCE = new ThreadPools();
	
	public final static ThreadPools getInstance() {
		return INSTANCE;
	}
	
	public final int largeThreadCount = 60;
	public final int smallThreadCount = 10;
	public final ExecutorServiceWrapper smallPool = new ExecutorServiceWrapper(Executors.newFixedThreadPool(smallThreadCount));
	public final ExecutorServiceWrapper largePool = new ExecutorServiceWrapper(Executors.newFixedThreadPool(largeThreadCount));
	/**
	 * Field initializers run in declaration order, so largePool is already built here; moving this
	 * line above it would pass null to the factory.
	 */
	public final KeyedLoader<String, Bitmap> bitmapCache = BitmapCacheFactory.createImageCache(largePool);
	
	/**
	 * The constructor is public, and each extra instance creates two more pools of its own.
	 */
	public ThreadPools () {
		
	}
	
	public ExecutorServiceWrapper getLargePool() {
		return largePool;
	}
	
	public ExecutorServiceWrapper getSmallPool() {
		return smallPool;
	}
	
	public KeyedLoader<String, Bitmap> getBitmapCache() {
		return bitmapCache;
	}

}
