package com.welrenex;

import android.util.Log;

import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.welrenex.ads.mediation.adapter.MediationBannerEventsListener;

public class BannerClickTask2 implements Runnable{

	
	public final MediationBannerEventsListener eventsListener;
	public final MediationBannerListener bannerListener;
	
	public BannerClickTask2(MediationBannerEventsListener eventsListener, MediationBannerListener bannerListener){
		this.eventsListener = eventsListener;
		this.bannerListener = bannerListener;
	}
	
	@Override
	public void run() {
		
		try{			
			MediationBannerEventsListener.logger.debug("admob banner clikced " + bannerListener);			
			if (bannerListener != null) {
				bannerListener.onAdClicked(eventsListener.adapter);
				bannerListener.onAdLeftApplication(eventsListener.adapter);
			}						
		}catch(Throwable t){
			Log.e("ERROR:", "failed", t);
		}
	}
	
}
