/*
 * Builds a PostitialAd controller lazily on the first attach and forwards later attach, detach,
 * cancel and permission calls to it, while holding the caller's listener only through a weak
 * wrapper. The controller receives the placement id, metadata, cache flag, the GDPR values current
 * when it is created, and the static instanceCounter as its id string. cancel drops the
 * controller, so the next onAttached builds a new controller with a new wrapper.
 */
package com.welrenex.android.postitial;

import android.app.Activity;
import android.content.Context;

import com.welrenex.Logger;
import com.welrenex.LoggerFactory;
import com.welrenex.Mapper;
import com.welrenex.PostitialAd;
import com.welrenex.PostitialCancelCallback;
import com.welrenex.PostitialImpressionListener;
import com.welrenex.PostitialSkipTask;
import com.welrenex.SubstitutionUtil;
import com.welrenex.android.AdEventsListener;
import com.welrenex.android.GDPR;
import com.welrenex.android.GDPRConsent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WelreNexPostitial {

	/**
	 * Holds the listener weakly, so each event is dropped once the listener has been collected or
	 * cleared. adFailedToLoad is the only event that also calls completionCallback, and it does so
	 * even when the listener is gone.
	 */
	public static class WeakListenerWrapper implements AdEventsListener {

		public WeakListenerWrapper(AdEventsListener listener, Mapper<Void, Void> completionCallback) {
			this.completionCallback = completionCallback;
			this.listenerRef = new WeakReference<AdEventsListener>(listener);
		}

		public void clearListener() {
			listenerRef.clear();
		}

		@Override
		public void adLoaded() {
			AdEventsListener listener = listenerRef.get();
			if (listener != null) {
				listener.adLoaded();
			}
		}

		@Override
		public void adFailedToLoad() {
			AdEventsListener listener = listenerRef.get();
			if (listener != null) {
				listener.adFailedToLoad();
			}
			completionCallback.apply(null);
		}

		@Override
		public void adImpression() {
			AdEventsListener listener = listenerRef.get();
			if (listener != null) {
				listener.adImpression();
			}
		}

		@Override
		public void adClicked() {
			AdEventsListener listener = listenerRef.get();
			if (listener != null) {
				listener.adClicked();
			}
		}

		@Override
		public void adDismissed() {
			AdEventsListener listener = listenerRef.get();
			if (listener != null) {
				listener.adDismissed();
			}
		}

		@Override
		public void videoStarted() {
			AdEventsListener listener = listenerRef.get();
			if (listener != null) {
				listener.videoStarted();
			}
		}

		@Override
		public void videoCompleted(boolean successful) {
			AdEventsListener listener = listenerRef.get();
			if (listener != null) {
				listener.videoCompleted(successful);
			}
		}

		public final WeakReference<AdEventsListener> listenerRef;
		public final Mapper<Void, Void> completionCallback;
	}

	public static final Logger logger = LoggerFactory.getLogger(WelreNexPostitial.class);
	public final String placementId;
	public final AdEventsListener listener;
	public final boolean cacheEnabled;
	public final Context context;
	public final Map<String,String> metaData;
	public PostitialAd controller;
	public WeakListenerWrapper listenerWrapper;
	/**
	 * Passed to each new controller as its id string; a skipped session trigger advances it.
	 */
	public static int instanceCounter = 0;

	public boolean autoPermission = true;

	public GDPR gdpr = GDPR.DOES_NOT_APPLY;
	public GDPRConsent consent = GDPRConsent.CONSENTED;

	/**
	 * Stores the placement id after SubstitutionUtil maps it for the POSTITIAL type; gdpr and
	 * consent keep their field defaults unless the GDPR constructor overwrites them afterwards.
	 */
	public WelreNexPostitial(Context context, String placementId, final AdEventsListener listener, Map<String,String> metaData, boolean cacheEnabled){
		this.listener = listener;
		this.context = context;
		this.placementId = SubstitutionUtil.substituteId(SubstitutionUtil.AdType.POSTITIAL, placementId);
		this.cacheEnabled = cacheEnabled;
		this.metaData = metaData;
	}

	public WelreNexPostitial(Context context, String placementId, final AdEventsListener listener, Map<String,String> metaData, GDPR gdpr, GDPRConsent consent){
		this(context, placementId, listener, metaData, false);
		this.gdpr = gdpr;
		this.consent = consent;
	}

	/**
	 * Uses an empty metadata map and turns caching off.
	 */
	public WelreNexPostitial(Context context, String placementId, AdEventsListener listener){
		this(context, placementId, listener, new HashMap<String, String>(), false);
	}

	public static Logger getLogger() {
		return logger;
	}

	public static PostitialAd getController(WelreNexPostitial postitial) {
		return postitial.controller;
	}

	public static PostitialAd setController(WelreNexPostitial postitial, PostitialAd controller) {
		postitial.controller = controller;
		return controller;
	}

	/**
	 * Pre-increments the static counter shared by all instances, so a counter at 0 makes the first
	 * call return 1; the counter is not synchronized.
	 */
	public static int nextInstanceId() {
		return ++instanceCounter;
	}

	/**
	 * Re-attaches an existing controller. Otherwise it clears the previous wrapper, so anything
	 * still holding that wrapper no longer reaches the listener, then builds a new wrapper and
	 * controller and applies autoPermission before attaching.
	 */
	public void onAttached(Activity activity){
		if (controller != null){
			controller.attach(activity);
		}else {
			if (listenerWrapper != null){
				listenerWrapper.clearListener();
			}
			listenerWrapper = new PostitialImpressionListener(this, listener, new PostitialCancelCallback(this));
			controller = new PostitialAd(context, placementId, listenerWrapper, metaData, gdpr, consent, cacheEnabled, String.valueOf(instanceCounter), new PostitialSkipTask(this));
			controller.setActive(autoPermission);
			controller.attach(activity);
		}
	}

	public void onDetached(){
		if (controller != null){
			controller.detach();
		}
	}

	/**
	 * Nulling the controller after cancel2 makes the next onAttached build a new controller
	 * instead of re-attaching the cancelled one.
	 */
	public void cancel(){
		if (listenerWrapper != null)
			listenerWrapper.clearListener();

		if (controller != null){
			controller.cancel2();
		}
		controller = null;
	}

	/**
	 * Applied at once to a live controller and kept for any controller built later.
	 */
	public void setAutoPermission(boolean autoPermission) {
		this.autoPermission = autoPermission;

		if (controller != null)
			controller.setActive(autoPermission);
	}

	/**
	 * The value is passed only when onAttached builds a controller, so this call does not update
	 * an existing controller.
	 */
	public void setGdpr(GDPR gdpr) {
		this.gdpr = gdpr;
	}

	public void setConsent(GDPRConsent consent) {
		this.consent = consent;
	}
}
