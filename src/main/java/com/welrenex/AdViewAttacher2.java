/*
 * Puts a loaded ad view into the interstitial presenter's container at full size, records the ad
 * as current, then queues an impression task on the presenter's executor; any Throwable along the
 * way is logged.
 */
package com.welrenex;

import android.view.View;
import android.view.ViewGroup;

import com.welrenex.engine.loader.LoadedAd;

public class AdViewAttacher2 implements Runnable {

	public final View adView;
	public final BannerAdController adInstance;
	public final LoadedAd loadedAd ;
	public final InterstitialAdPresenter owner;
	
	public AdViewAttacher2(  InterstitialAdPresenter typedOwner, View adView, BannerAdController adInstance, LoadedAd loadedAd ) {
		owner = typedOwner ;
		this.adView = adView;
		this.adInstance = adInstance;
		this.loadedAd = loadedAd ;
	}

	@Override
	public void run() {
		// add the view to the presenter's container
		InterstitialAdPresenter.getLogger().info("doing posted " + adView);

		try {



			// Without a container there is nowhere to attach, so the ad is not made current or
			// counted.
			if ( InterstitialAdPresenter.getContainer(owner) == null) {
				InterstitialAdPresenter.getLogger().info("holder was null");
				return;
			}

			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);


			// findViewById returns null if the id is absent, and then addView throws and the catch
			// below logs it.
			ViewGroup targetViewGroup = (ViewGroup) InterstitialAdPresenter.getContainer(owner).findViewById(ResourceIds.containerId);


			targetViewGroup.addView(adView, params);	
			InterstitialAdPresenter.getLogger().info("ad instance " + adInstance);
			InterstitialAdPresenter.setCurrentAd(this.owner,adInstance);
			InterstitialAdPresenter.getLogger().info("present ad " + InterstitialAdPresenter.getCurrentAd(owner));

			// Queued only after the view is attached and the current ad is set; any earlier
			// failure skips it.
			InterstitialAdPresenter.getExecutor(owner).execute(new ImpressionTask(this));

		} catch(Throwable t) {
			InterstitialAdPresenter.getLogger().warnError("ERROR: " + t.getMessage(), t);
		}
	}




	

}
