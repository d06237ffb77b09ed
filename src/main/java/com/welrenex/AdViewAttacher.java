/*
 * Runnable that places a banner's view, full size, in the presenter's ad container. It then stores
 * the banner's controller as the presenter's loaded ad, reports the impression to the refreshed
 * ad's adapter listener, and posts an AdImpressionRunnable on the config handler. Any throwable is
 * logged, and steps already taken stay in place.
 */
package com.welrenex;

import android.view.View;
import android.view.ViewGroup;

import com.welrenex.engine.loader.LoadedAd;

public class AdViewAttacher implements Runnable {
	public final View view;
	public final BannerAdController loadedAdInstance;
	public final LoadedAd loadedAd;

	public final OverlayAdPresenter presenter;

	public AdViewAttacher(final OverlayAdPresenter presenter, final View view, final BannerAdController inst, final LoadedAd la) {
		this.presenter = presenter;
		this.view = view;
		loadedAdInstance = inst;
		loadedAd = la;
	}

	@Override
	public void run() {
		OverlayAdPresenter.getLogger().info("doing posted " + view);
		try {
			// Without a root view there is no container to add to, so nothing is attached and no
			// impression is reported.
			if (OverlayAdPresenter.getRootView(presenter) == null) {
				OverlayAdPresenter.getLogger().info("holder was null");
				return;
			}

			ViewGroup.LayoutParams rllp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

			((ViewGroup) OverlayAdPresenter.getRootView(presenter).findViewById(ResourceIds.AD_CONTAINER)).addView(view, rllp);
			OverlayAdPresenter.getLogger().info("ad instance " + loadedAdInstance);
			OverlayAdPresenter.setLoadedAdController(presenter, loadedAdInstance);
			OverlayAdPresenter.getLogger().info("present ad " + OverlayAdPresenter.getLoadedAd(presenter));

			// The impression is reported only after the view is attached and the controller is
			// stored.
			loadedAd.getRefreshedAd().getAdapter().getListener().onImpression(presenter.getAdSession());
			AdConfig2.getHandler(OverlayAdPresenter.getAdConfig(presenter)).post(new AdImpressionRunnable(this));
		} catch (Throwable e) {
			OverlayAdPresenter.getLogger().warnError("ERROR: " + e.getMessage(), e);
		}
	}

}
