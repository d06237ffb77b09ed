/*
 * Runnable whose run only writes one info line to the ActivityMonitor logger.
 */
package com.welrenex;

public class HideInstantTask implements Runnable{

	public final MainThreadPoster2 owner;
	public HideInstantTask(MainThreadPoster2 holder ){
		owner=  holder ;
	}


	@Override
	public void run() {
		ActivityMonitor.getLogger().info("HIDE INSTANT 2");
	}

}
