/*
 * Callback object for one banner load on a WelreNexBannerView. It supplies the request data: ad
 * unit, a copy of the extras, banner placement and GDPR state. It also reacts to load,
 * presentation and failure. Presenting swaps the view's current ad, wires events and viewability,
 * and posts view work to the host handler, while notifications go to the banner's executor.
 * Failure paths remove this object from the banner's listener set under that set's lock before
 * notifying.
 */
package com.welrenex;

import android.view.View;

import com.welrenex.android.GDPR;
import com.welrenex.android.GDPRConsent;
import com.welrenex.android.WelreNexBannerView;
import com.welrenex.engine.loader.LoadedAd;

import java.util.HashMap;
import java.util.Map;

public class BannerAdListener2 implements AdViewCallbacks {
	public final String adUnitId;
	public final WelreNexBannerView bannerView;
	public final Map params;
	/**
	 * Null until setConfig is called; getConfig returns whatever was last set.
	 */
	public AdLoader3 adHolder;
	public final WeakAdEventsListener callback;
	
	public BannerAdListener2(WelreNexBannerView bannerView, WeakAdEventsListener reference, String adUnitId2, Map params) {
		super();
		this.bannerView = bannerView;
		this.callback = reference;
		adUnitId = adUnitId2;
		this.params = params;
	}

	@Override
	public void setLoadedAd(final LoadedAd ad) {
		WelreNexBannerView.getLogger().info("Presenting banner ad");
		// Only a positive refresh interval schedules the next load; zero or a negative value
		// schedules none here.
		if (WelreNexBannerView.getRefreshInterval(bannerView) > 0) {
			WelreNexBannerView.scheduleRefresh(bannerView, callback, adUnitId, params);
		}
		final BannerAdController loadedAd = ad.getRefreshedAd();
		// The outgoing ad is handed to a notifier on the executor before setCurrentAd replaces it.
		if (WelreNexBannerView.getCurrentAd(bannerView) != null) {
			final BannerAdController previousAd = WelreNexBannerView.getCurrentAd(bannerView);
			WelreNexBannerView.getExecutor(bannerView).execute(new ListenerNotifier(this, previousAd));
		}
		WelreNexBannerView.setCurrentAd(bannerView, loadedAd);
		// View and viewability work is posted to the host's handler, while the impression task
		// below runs on the executor.
		WelreNexBannerView.getHost(bannerView).getHandler().post(new ViewabilityNotifier(this, loadedAd));
		final View view = (View) loadedAd.getConfig().getView();
		WelreNexBannerView.setAdView(bannerView, view);
		WelreNexBannerView.getLogger().info("adding presented 3");
		loadedAd.getSession().addListener(new BannerEventHandler(this, loadedAd));
		WelreNexBannerView.getLogger().info("adding presented 2");
		WelreNexBannerView.getExecutor(bannerView).execute(new AdImpressionRunnable2(this));
		WelreNexBannerView.getHost(bannerView).getHandler().post(new AdPresenter(this, view, ad));
	}

	@Override
	public void adLoaded() {
		WelreNexBannerView.getLogger().info("ad loaded banner");
		// A load that was waiting is started before listeners hear about this one.
		if (WelreNexBannerView.isLoadPending(bannerView)) {
			WelreNexBannerView.startPendingLoad(bannerView);
		}
		WelreNexBannerView.getExecutor(bannerView).execute(new AdLoadedNotifier3(this));
	}

	@Override
	public void destroy() {
		synchronized (WelreNexBannerView.getListeners(bannerView)) {
			WelreNexBannerView.getListeners(bannerView).remove(this);
		}
		if (WelreNexBannerView.getRefreshDelay(bannerView) > 0) {
			// The delay is in seconds: a refresh delay of 30 reposts BannerShowTask after 30000
			// ms.
			WelreNexBannerView.getHost(bannerView).getHandler().postDelayed(new BannerShowTask(this), WelreNexBannerView.getRefreshDelay(bannerView) * 1000);
		}
		if (callback != null) {
			WelreNexBannerView.getExecutor(bannerView).execute(new AdLoadFailedNotifier(this));
		}
	}

	@Override
	public String getPlacementId() {
		return "ALWAYS";
	}

	@Override
	public Map<String, String> getExtras() {
		// Returns a fresh HashMap on each call, so callers can change it without affecting params.
		return new HashMap<String, String>(params);
	}

	@Override
	public AdPlacementType getAdSession() {
		return AdPlacementType.BANNER;
	}

	@Override
	public AdLoader3 getConfig() {
		return adHolder;
	}

	@Override
	public GDPR getGdpr() {
		try {
			return (GDPR) WelreNexBannerView.getGdprSupplier(bannerView).get();
		} catch (LoadException e) {
			WelreNexBannerView.getLogger().warnError("ERROR", e);
			// When the supplier fails, the banner falls back to GDPR not applying.
			return GDPR.DOES_NOT_APPLY;
		}
	}

	@Override
	public GDPRConsent getGdprConsent() {
		try {
			return (GDPRConsent) WelreNexBannerView.getGdprConsentSupplier(bannerView).get();
		} catch (LoadException e) {
			WelreNexBannerView.getLogger().warnError("ERROR", e);
			// When the supplier fails, the banner falls back to no consent.
			return GDPRConsent.DOES_NOT_CONSENT;
		}
	}

	@Override
	public String getAdUnitId() {
		return adUnitId;
	}

	@Override
	public void setListener(final SerializableBase adFailReason) {
		synchronized (WelreNexBannerView.getListeners(bannerView)) {
			WelreNexBannerView.getListeners(bannerView).remove(this);
		}
		// Removal happens before the notifier is queued, so this object is already out of the
		// banner's listener set when the failure is reported.
		WelreNexBannerView.getExecutor(bannerView).execute(new AdFailedNotifier5(this));
	}

	@Override
	public void setConfig(final AdLoader3 providerConfig) {
		adHolder = providerConfig;
	}

}
