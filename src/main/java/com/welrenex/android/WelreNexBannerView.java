package com.welrenex.android;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.welrenex.AdConfig2;
import com.welrenex.AdViewCallbacks;
import com.welrenex.BannerAdController;
import com.welrenex.BannerAdListener2;
import com.welrenex.DelayedBannerRefresh;
import com.welrenex.Logger;
import com.welrenex.LoggerFactory;
import com.welrenex.PresentIfLoadedTask;
import com.welrenex.ProgressUpdater;
import com.welrenex.SubstitutionUtil;
import com.welrenex.ThreadPools;
import com.welrenex.ValueHolder;
import com.welrenex.ValueSupplier;
import com.welrenex.WeakAdEventsListener;
import com.welrenex.android_lib.R;
import com.welrenex.engine.AdEngineImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * A banner an app puts in its layout: loadAd() loads an ad for the placement, showIfLoaded() shows
 * it in this view (WaitToShowViewHolder calls it on first attach). Once shown, each later load is
 * shown when it arrives, and a banner whose ad sets BANNER_REFRESH loads the next ad after that
 * many seconds. The listener hears load, impression and click of each ad.
 */
public class WelreNexBannerView extends RelativeLayout {
	public static final Logger logger = LoggerFactory.getLogger(WelreNexBannerView.class);

	public final AdConfig2 host;
	public final ExecutorService executor;
	public final String placementId;
	public final AdEventsListener listener;
	public final Map<String, String> metaData;
	public final ValueHolder<GDPR> gdpr = new ValueHolder<GDPR>();
	public final ValueHolder<GDPRConsent> consent = new ValueHolder<GDPRConsent>();
	/** The loads in flight or loaded and not yet replaced. */
	public final Set<AdViewCallbacks> listeners = Collections.synchronizedSet(new LinkedHashSet<AdViewCallbacks>());
	public BannerAdController currentAd;
	public View adView;
	public View progressOverlay;
	public boolean showRequested;
	public boolean refreshScheduled;
	public boolean destroyed;
	public int refreshSeconds;
	public int queueSize;
	public long lastLoadMs;
	public BannerAdController expandOnClickAd;
	public BannerAdController allowExpandOnClickAd;
	public boolean expandOnInteraction;

	public WelreNexBannerView(Context context, String placementId, AdEventsListener listener, Map<String, String> metaData) {
		super(context);
		this.placementId = SubstitutionUtil.substituteId(SubstitutionUtil.AdType.BANNER, placementId);
		this.listener = listener;
		this.metaData = metaData == null ? new HashMap<String, String>() : metaData;
		executor = ThreadPools.getInstance().getLargePool();
		host = new AdConfig2(context.getApplicationContext(), executor);
		AdEngineImpl.getInstance(host);
		if (context instanceof Activity) {
			AdEngineImpl.newAttach((Activity) context);
		}
		gdpr.push(GDPR.DOES_NOT_APPLY);
		consent.push(GDPRConsent.CONSENTED);
	}

	public WelreNexBannerView(Context context, String placementId, AdEventsListener listener) {
		this(context, placementId, listener, null);
	}

	/** Loads an ad for this banner; it shows once showIfLoaded() has been called. */
	public void loadAd() {
		ValueHolder<AdViewCallbacks> source = new ValueHolder<AdViewCallbacks>();
		showAd(this, new WeakAdEventsListener(listener, source), placementId, metaData);
	}

	/** Shows the loaded ad, and every ad loaded after it. */
	public void showIfLoaded() {
		showRequested = true;
		startPendingLoad(this);
	}

	public void setGdpr(GDPR gdpr, GDPRConsent consent) {
		this.gdpr.push(gdpr);
		this.consent.push(consent);
	}

	/** Stops refreshing and cancels the loads in flight. */
	public void destroy() {
		destroyed = true;
		synchronized (listeners) {
			for (AdViewCallbacks l : listeners) {
				AdEngineImpl.getInstance(host).cancel(l);
			}
			listeners.clear();
		}
	}

	/** BANNER_REFRESH of the current ad: seconds until the next ad; 0 or less stops refreshing. */
	public void setRefreshProperty(int seconds) {
		refreshSeconds = seconds;
		if (seconds > 0 && !refreshScheduled && lastCallback != null) {
			scheduleRefresh(this, lastCallback, placementId, metaData);
		}
	}

	public void startProgress() {
		post(new Runnable() {
			@Override
			public void run() {
				if (progressOverlay == null) {
					progressOverlay = LayoutInflater.from(getContext()).inflate(R.layout.download_progress, WelreNexBannerView.this, false);
					((ProgressBar) progressOverlay.findViewById(R.id.progressbar1)).setMax(100);
					LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					params.addRule(ALIGN_PARENT_BOTTOM);
					addView(progressOverlay, params);
				}
			}
		});
	}

	public void fireProgress(int percent) {
		post(new ProgressUpdater(this, percent));
	}

	public void closeProgress() {
		post(new Runnable() {
			@Override
			public void run() {
				if (progressOverlay != null) {
					removeView(progressOverlay);
					progressOverlay = null;
				}
			}
		});
	}

	public WeakAdEventsListener lastCallback;

	/**
	 * Starts one load with a fresh per-load listener (each WeakAdEventsListener reports an event
	 * once).
	 */
	public static void showAd(WelreNexBannerView v, WeakAdEventsListener callback, String adUnitId, Map params) {
		if (v.destroyed) {
			return;
		}
		v.lastCallback = callback;
		ValueHolder<AdViewCallbacks> source = new ValueHolder<AdViewCallbacks>();
		WeakAdEventsListener fresh = new WeakAdEventsListener(callback.listenerRef.get(), source);
		BannerAdListener2 load = new BannerAdListener2(v, fresh, adUnitId, params);
		source.push(load);
		v.listeners.add(load);
		v.lastLoadMs = System.currentTimeMillis();
		AdEngineImpl.getInstance(v.host).loadAd(load);
	}

	/** The next load after the rest of the refresh interval, counted from the last load's start. */
	public static void scheduleRefresh(WelreNexBannerView v, WeakAdEventsListener callback, String adUnitId, Map params) {
		v.lastCallback = callback;
		v.refreshScheduled = true;
		long elapsed = Math.min(System.currentTimeMillis() - v.lastLoadMs, v.refreshSeconds * 1000L);
		v.executor.execute(new DelayedBannerRefresh(v, elapsed));
	}

	public static void refresh(WelreNexBannerView v) {
		v.refreshScheduled = false;
		v.post(new RefreshTask(v));
	}

	/** Loads on the main thread, as loadAd does. */
	public static class RefreshTask implements Runnable {
		public final WelreNexBannerView view;

		public RefreshTask(WelreNexBannerView view) {
			this.view = view;
		}

		@Override
		public void run() {
			showAd(view, view.lastCallback, view.placementId, view.metaData);
		}
	}

	public static boolean shouldRefresh(WelreNexBannerView v) {
		if (v.destroyed || v.refreshSeconds <= 0) {
			v.refreshScheduled = false;
			return false;
		}
		return true;
	}

	public static boolean isLoadPending(WelreNexBannerView v) {
		return v.showRequested;
	}

	/** Asks the engine to present each load of this banner that has an ad ready. */
	public static void startPendingLoad(WelreNexBannerView v) {
		synchronized (v.listeners) {
			for (AdViewCallbacks l : v.listeners) {
				v.host.getHandler().post(new PresentIfLoadedTask(v, l));
			}
		}
	}

	public static Logger getLogger() {
		return logger;
	}

	public static Logger getLog() {
		return logger;
	}

	public static ExecutorService getExecutor(WelreNexBannerView v) {
		return v.executor;
	}

	public static AdConfig2 getHost(WelreNexBannerView v) {
		return v.host;
	}

	public static Set<AdViewCallbacks> getListeners(WelreNexBannerView v) {
		return v.listeners;
	}

	public static BannerAdController getCurrentAd(WelreNexBannerView v) {
		return v.currentAd;
	}

	/** The new ad's own BANNER_REFRESH, if it has one, sets the interval. */
	public static void setCurrentAd(WelreNexBannerView v, BannerAdController ad) {
		v.currentAd = ad;
		String refresh = ad.getSession().get("BANNER_REFRESH");
		if (refresh != null) {
			try {
				v.setRefreshProperty(Integer.parseInt(refresh.trim()));
			} catch (NumberFormatException e) {
				logger.warnError("BANNER_REFRESH " + refresh, e);
			}
		}
	}

	public static void setAdView(WelreNexBannerView v, View adView) {
		v.adView = adView;
	}

	public static int getRefreshInterval(WelreNexBannerView v) {
		return v.refreshSeconds;
	}

	public static int getRefreshIntervalSeconds(WelreNexBannerView v) {
		return v.refreshSeconds;
	}

	/** A failed load is retried after the refresh interval. */
	public static int getRefreshDelay(WelreNexBannerView v) {
		return v.destroyed ? 0 : v.refreshSeconds;
	}

	public static ValueSupplier<GDPR> getGdprSupplier(WelreNexBannerView v) {
		return v.gdpr;
	}

	public static ValueSupplier<GDPRConsent> getGdprConsentSupplier(WelreNexBannerView v) {
		return v.consent;
	}

	public static void expandOnClick(WelreNexBannerView v, BannerAdController ad) {
		v.expandOnClickAd = ad;
	}

	public static void allowExpandOnClick(WelreNexBannerView v, BannerAdController ad) {
		v.allowExpandOnClickAd = ad;
	}

	public static void setExpandOnInteraction(WelreNexBannerView v, boolean expand) {
		v.expandOnInteraction = expand;
	}

	public static void setQueueSize(WelreNexBannerView v, int size) {
		v.queueSize = size;
	}

	public static View getProgressOverlay(WelreNexBannerView v) {
		return v.progressOverlay;
	}
}
