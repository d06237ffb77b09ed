/*
 * Forwards ad events to a weakly held delegate, so this wrapper does not keep it alive, and passes
 * each event on at most once by means of one flag per event. Every method is synchronized on the
 * instance, so each flag is checked and set in one step. Loaded and failed exclude each other:
 * whichever arrives first blocks the other. Exceptions thrown by the delegate are caught and
 * logged. Once the delegate is collected, events still set their flags but reach no one.
 */
package com.welrenex;

import android.os.Looper;

import com.welrenex.android.AdEventsListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class WeakAdEventsListener implements AdEventsListener {
	public static final Logger log = LoggerFactory.getLogger(WeakAdEventsListener.class);
	public final ValuePipe<AdViewCallbacks> adSource;
	public final SafeHandler handler;
	public final Reference<AdEventsListener> listenerRef;
	public boolean loaded;
	public boolean clicked;
	public boolean dismissed;
	public boolean started;
	public boolean completed;
	public boolean failed;
	public boolean impressed;
	
	public WeakAdEventsListener(AdEventsListener delegate, ValuePipe<AdViewCallbacks> adSourceOrg) {
		adSource = adSourceOrg;
		listenerRef = new WeakReference<AdEventsListener>(delegate);
		// Bound to the main looper; used only to post VideoCompletedTask2 from adDismissed.
		handler = new SafeHandler(Looper.getMainLooper());

	}


	@Override
	public synchronized void adClicked() {
		AdEventsListener delegate = listenerRef.get();
		if (clicked)
			return;

		try {
			// Before a click is forwarded, the ad's config gets reportTermination; any failure
			// there is logged, and the click is still forwarded.
			AdViewCallbacks callback = adSource.get();
			if (callback != null) {
				AdLoader3 config = callback.getConfig();
				if (config != null)
					config.reportTermination();

			}
		} catch (Exception e) {
			log.warnError("ERROR", e);
		}
		clicked = true;
		if (delegate != null) {
			try {
				delegate.adClicked();
			} catch (Throwable e) {
				log.warnError("ERROR", e);
			}
		}

	}

	@Override
	public synchronized void adDismissed() {
		
		log.info("ad dismissed fired. ad event callback");
		AdEventsListener delegate = listenerRef.get();
		// The flag is set on every call, but the delegate and the completion task act only on the
		// first. After an impression, two dismissals call adDismissed once; a dismissal with no
		// impression is never forwarded, not even later.
		boolean dismissedCopy = dismissed;

		dismissed = true;
		if (impressed && !dismissedCopy) {
			if (delegate != null) {
				try {
					delegate.adDismissed();
				} catch (Throwable e) {
					log.warnError("ERROR", e);
				}
			}
		}
		if (started && !dismissedCopy) {
			// Posted to the main thread rather than run here, so it runs after this synchronized
			// call returns.
			handler.post(new VideoCompletedTask2(this));
		}


	}

	@Override
	public synchronized void adFailedToLoad() {
		AdEventsListener delegate = listenerRef.get();
		if (failed)
			return;
		// A failure that arrives after a load has been reported is ignored.
		if (loaded)
			return;
		log.info("ad failed ad event callback");
		failed = true;

		try {
			AdViewCallbacks callback = adSource.get();
			if (callback != null) {
				// adLoaded makes the same call, so whichever of load or failure comes first ends
				// the placement's timing.
				TimingsReporterProxy.getInstance().placementRequestEnded(callback.getAdUnitId());
			}

		} catch (Throwable e) {
			log.warnError("ERROR", e);
		}
		if (delegate != null) {
			try {

				delegate.adFailedToLoad();
			} catch (Throwable e) {
				log.warnError("ERROR", e);
			}
		}

	}

	@Override
	public synchronized void adImpression() {
		AdEventsListener delegate = listenerRef.get();
		if (impressed)
			return;
		log.info("ad impression ad event callback");
		impressed = true;
		
		if (delegate != null) {
			try {
				delegate.adImpression();
			} catch (Throwable e) {
				log.warnError("ERROR", e);
			}
		}

	}

	@Override
	public synchronized void adLoaded() {
		AdEventsListener delegate = listenerRef.get();
		if (loaded)
			return;
		if (failed)
			return;
		log.info("ad loaded ad event callback");
		loaded = true;
		log.info("ad loaded ad event callback on post " + delegate);
		
		
		try {
			AdViewCallbacks callback = adSource.get();
			if (callback != null) {
				TimingsReporterProxy.getInstance().placementRequestEnded(callback.getAdUnitId());
			}

		} catch (Throwable e) {
			log.warnError("ERROR", e);
		}
		
		if(delegate != null){
			try {
				log.info("ad loaded ad event callback on post2");
				delegate.adLoaded();
			} catch (Throwable e) {
				log.warnError("ERROR", e);
			}
		}

	}

	@Override
	public synchronized void videoCompleted(final boolean auto) {
		AdEventsListener delegate = listenerRef.get();
		
		// Only the first completion is forwarded, with its auto value unchanged.
		if (completed)
			return;
		log.info("ad video comlete ad event callback "+auto+" "+ delegate);
		completed = true;
		
		log.info("posted ad video comlete ad event callback "+auto+" "+ delegate);
		if (delegate != null) {
			try {
				delegate.videoCompleted(auto);
			} catch (Throwable e) {
				log.warnError("ERROR", e);
			}
		}

	}

	@Override
	public synchronized void videoStarted() {
		AdEventsListener delegate = listenerRef.get();
		if (started)
			return;
		log.info("ad started ad event callback");
		started = true;
		
		if (delegate != null) {
			try {
				delegate.videoStarted();
			} catch (Throwable e) {
				log.warnError("ERROR", e);
			}
		}

	}

}
