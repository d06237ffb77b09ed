/*
 * Shows an interstitial ad inside a host activity's container and passes its lifecycle events on.
 * The activity calls attachViews to supply the container and itself. setLoadedAd then marks the ad
 * presented, subscribes to its session, and posts tracking to the host's handler and view
 * attachment to a main-looper handler. Load success, skip and failure are each reported by
 * submitting a notifier task to the executor. disposeSpace restores the volume, may report
 * completion, posts dismissal and clears the view references, which those tasks reach through the
 * static accessors.
 */
package com.welrenex;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ap.welrenex.sdk.ad.nativ.APAdNative;
import com.welrenex.activities.InterstitialActivity;
import com.welrenex.android.AdEventsListener;
import com.welrenex.android.GDPR;
import com.welrenex.android.GDPRConsent;
import com.welrenex.engine.loader.LoadedAd;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class InterstitialAdPresenter implements AdViewCallbacks {
	public static final Logger logger = LoggerFactory.getLogger(InterstitialAdPresenter.class);

	public final AdConfig2 activityHost;
	public final Context context;
	public final AdEventsListener eventsListener;
	public InterstitialActivity activity;
	public final String adUnitId;
	public final Map<String, String> extras;
	public final SafeHandler handler;
	public final GDPR gdpr;
	public final GDPRConsent gdprConsent;
	public AdLoader3 listener;
	public APAdNative nativeAd;
	public boolean dismissed;
	public final ExecutorService executor;
	/**
	 * Written only through setCurrentAd; disposeSpace reads it, posts it with the dismissal and
	 * then clears it.
	 */
	public BannerAdController currentAd;

	public ViewGroup container;

	public boolean presented=false;

	
	public InterstitialAdPresenter(AdConfig2 activityHost, Context activitiyContext, String adUnitId, final AdEventsListener eventsListener2, Map<String, String> extras, GDPR gdpr,
			GDPRConsent gdprConsent,ExecutorService executor) {
		this.executor=executor;
		this.gdpr = gdpr;
		this.gdprConsent = gdprConsent;
		this.extras = extras;
		this.adUnitId = adUnitId;
		this.activityHost = activityHost;
		this.context = activitiyContext;
		this.eventsListener = eventsListener2;

		// Bound to the main looper, so the view attachment posted in setLoadedAd runs on the UI
		// thread whichever thread delivers the ad.
		handler = new SafeHandler(Looper.getMainLooper());
	}

	public final Stopwatch guard = new Stopwatch();

	public static AdEventsListener getEventsListener(InterstitialAdPresenter presenter) {
		return presenter.eventsListener;
	}

	public static ExecutorService getExecutor(InterstitialAdPresenter presenter) {
		return presenter.executor;
	}

	public static InterstitialActivity getActivity(InterstitialAdPresenter presenter) {
		return presenter.activity;
	}

	public static ViewGroup getContainer(InterstitialAdPresenter presenter) {
		return presenter.container;
	}

	public static Context getContext(InterstitialAdPresenter presenter) {
		return presenter.context;
	}

	public static BannerAdController getCurrentAd(InterstitialAdPresenter presenter) {
		return presenter.currentAd;
	}

	public static Logger getLogger() {
		return logger;
	}

	/**
	 * Returns the value it stored, so a caller can assign and test it in one expression.
	 */
	public static boolean setPresented(InterstitialAdPresenter presenter, boolean presented) {
		presenter.presented = presented;
		return presented;
	}

	public static BannerAdController setCurrentAd(InterstitialAdPresenter presenter, BannerAdController currentAd) {
		presenter.currentAd = currentAd;
		return currentAd;
	}

	@Override
	public String getAdUnitId() {
		return adUnitId;
	}

	@Override
	public AdPlacementType getAdSession() {
		return AdPlacementType.INTERSTITIAL;
	}

	@Override
	public AdLoader3 getConfig() {
		return listener;
	}

	@Override
	public GDPR getGdpr() {
		return gdpr;
	}

	@Override
	public void adLoaded() {


		executor.execute(new AdLoadedNotifier2(this));

	}

	@Override
	public GDPRConsent getGdprConsent() {
		return gdprConsent;
	}

	@Override
	public Map<String, String> getExtras() {
		// Returns a new copy each time, so a caller that changes the map leaves this presenter's
		// extras as they were.
		return new HashMap<>(extras);
	}

	@Override
	public void setListener(SerializableBase configDataLoader) {
		// Nothing is stored here; the ad is logged as skipped and a failure notifier is submitted
		// to the executor.
		logger.info("ad was skipped");
		
		
		executor.execute(new AdFailedNotifier3(this));

	}

	@Override
	public void setLoadedAd(final LoadedAd ad) {
		// The whole presentation is wrapped in a catch of Throwable, so a failure is only logged
		// and never reaches the caller.
		guard.start();
		try {
			logger.info("presenting1 " + ad);
			final ViewGroup viewContainer = container;

			// When attachViews has not yet supplied a container, or disposeSpace has cleared it,
			// the ad is only logged and not shown.
			if (viewContainer != null) {
				logger.info("presenting " + ad);

				final BannerAdController view = ad.getRefreshedAd();
				// Set before the listener and the posts, so isPresented already returns true if a
				// later step throws into the catch.
				presented = true;
				view.getSession().addListener(new InterstitialPropertyListener2(this, view));
				activityHost.getHandler().post(new TrackingTask(this, view));

				View adView = (View) view.getConfig().getView();
				logger.info("Posting to handler");

				// View attachment goes to this presenter's main-looper handler, while the tracking
				// task above goes to the host's handler.
				handler.post(new AdViewAttacher2(this, adView, view, ad));
			} else {
				logger.info("holder was null");
			}
		} 
		catch (Throwable e) {
			logger.warnError("ERROR: " + e.getMessage(), e);
		}

	}

	@Override
		public void destroy() {
			// Nothing is released here; a load failure is logged and the fail task is submitted to
			// the executor.
			logger.info("coulnd't load ad");
			executor.execute(new InterstitialFailRunnable(this));
			
		}

	@Override
	public String getPlacementId() {
		// Every instance reports the same fixed placement id.
		return "ALWAYS";
	}

	@Override
	public void setConfig(AdLoader3 config) {
		this.listener=config;
		
	}

	/**
	 * Has to be called before setLoadedAd, because without the container the ad is not shown; the
	 * activity is kept for tasks that read it through getActivity.
	 */
	public void attachViews(ViewGroup view, InterstitialActivity interstitialActivity) {
		this.container = view;
		this.activity = interstitialActivity;

	}

	public void disposeSpace() {
		logger.info("disposing space");
		if (currentAd != null) {
			
			
			// Only AdRequestImpl ads carry a slot id, and volume is restored only for ids above
			// zero; an id of 0 or below skips the restore.
			if (currentAd instanceof AdRequestImpl) {
				int slotId = ((AdRequestImpl) currentAd).getSlotId();
				if (slotId > 0) {
					VideoPlayer.restoreVolume(context, slotId);
				}
			}
			// A session value of "true" for REWARD_ON_CLOSE, in any case, reports completion on
			// close, but only when an events listener exists.
			if ("true".equalsIgnoreCase(currentAd.getSession().get("REWARD_ON_CLOSE"))) {
				if (eventsListener != null) {
					executor.execute(new InterstitialCompletedRunnable(this));
					
				}
			}
			
			// The dismissal task gets the ad captured here, because currentAd is set to null just
			// below.
			activityHost.getHandler().post(new DismissNotifier(this, currentAd));
		}
		// These are cleared even when no ad was set, so a later setLoadedAd without a new
		// attachViews logs and shows nothing.
		currentAd = null;
		container = null;
		activity = null;
	}

	public void markDismissed() {
		dismissed = true;

	}

	public APAdNative getNativeAd() {
		return nativeAd;
	}

	public boolean isPresented() {
		return presented;
	}


}
