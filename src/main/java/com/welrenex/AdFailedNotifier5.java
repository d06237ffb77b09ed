/*
 * Runnable that reports a failed ad load to the owner's current callback, doing nothing if that
 * callback is null.
 */
package com.welrenex;

public class AdFailedNotifier5 implements Runnable {
	public final BannerAdListener2 owner;
	
	public AdFailedNotifier5(final BannerAdListener2 owner)
	{
		this.owner = owner;
	}
	
	public void run()
	{
		final WeakAdEventsListener cb = owner.callback;
		
		if(cb != null)
		{
			cb.adFailedToLoad();
		}
	}
}
