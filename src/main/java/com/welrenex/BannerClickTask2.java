/*
 * Runnable that reports a banner click to the mediation banner listener and passes the events
 * listener's adapter. It then reports that the user left the application. Everything thrown inside
 * is caught and logged, so nothing escapes run.
 */
package com.welrenex;

import android.util.Log;

import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.welrenex.ads.mediation.adapter.WelreNexAdapter;

public class BannerClickTask2 implements Runnable{

	
	public final MediationBannerEventsListener2 eventsListener;
	public final MediationBannerListener bannerListener;
	
	public BannerClickTask2(MediationBannerEventsListener2 eventsListener, MediationBannerListener bannerListener){
		this.eventsListener = eventsListener;
		this.bannerListener = bannerListener;
	}
	
	@Override
	public void run() {
		
		try{			
			WelreNexAdapter.logger.debug("admob banner clikced " + bannerListener);			
			// A null banner listener skips both callbacks, but the click is still logged.
			if (bannerListener != null) {
				bannerListener.onAdClicked(eventsListener.adapter);
				bannerListener.onAdLeftApplication(eventsListener.adapter);
			}						
		}catch(Throwable t){
			Log.e("ERROR:", "failed", t);
		}
	}
	
}
