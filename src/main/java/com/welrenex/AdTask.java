package com.welrenex;

import android.content.Context;
import android.os.Looper;

import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.IQzoneIMDBanner;
import com.welrenex.android.AdEventsListener;

/**
 * Forwards the SDK's banner events to MoPub's banner listener, posted to the main looper: the first load hands MoPub
 * the banner, a failed load is a no-fill.
 */
public class AdTask implements AdEventsListener {
	public final Context context;
	public final IQzoneIMDBanner loadedAd;
	public final CustomEventBanner.CustomEventBannerListener bannerListener;
	public boolean handedOver;

	public AdTask(Context context, IQzoneIMDBanner loadedAd, CustomEventBanner.CustomEventBannerListener bannerListener) {
		this.context = context;
		this.loadedAd = loadedAd;
		this.bannerListener = bannerListener;
	}

	@Override
	public void adLoaded() {
		if (!handedOver) {
			handedOver = true;
			new SafeHandler(Looper.getMainLooper()).post(new BannerLoadNotifier(this));
		}
	}

	@Override
	public void adFailedToLoad() {
		new SafeHandler(Looper.getMainLooper()).post(new NoFillNotifier(this));
	}

	@Override
	public void adImpression() {
		new SafeHandler(Looper.getMainLooper()).post(new EmptyTask(this));
	}

	@Override
	public void adClicked() {
		new SafeHandler(Looper.getMainLooper()).post(new IdleTask(this));
	}

	@Override
	public void adDismissed() {
	}

	@Override
	public void videoStarted() {
	}

	@Override
	public void videoCompleted(boolean skipped) {
	}
}
