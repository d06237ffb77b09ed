/*
 * Supplies the milliseconds elapsed since startTime, computed fresh on each get: a startTime of
 * 1000 and a clock reading of 1750 give 750.
 */
package com.welrenex;

public class ElapsedTimeSupplier extends AbstractValueConverter<Long> {

	public final NativeAdRenderTask owner;
	public final long startTime;
	
	public ElapsedTimeSupplier(NativeAdRenderTask nativeAdRenderTask,
			long startTime) {
		this.owner = nativeAdRenderTask;
		this.startTime = startTime;
	}

	@Override
	public Long get() throws LoadException {
		return System.currentTimeMillis() - startTime;
	}
}
