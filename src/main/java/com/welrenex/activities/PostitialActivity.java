/*
 * Shows a full-screen ad that was stored in AdRegistry under an int key, which arrives as the
 * LOADED_AD intent extra. onCreate takes the presenter and its events listener out of the
 * registry, links the presenter back to this activity, and schedules a PostitialCloseWaiter. Later
 * lifecycle callbacks work on the same postitialAd field. Back key events finish the activity,
 * each pause posts a PostitialCloser to the main thread, and onDestroy disposes the ad.
 */
package com.welrenex.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Window;

import com.welrenex.AdRegistry;
import com.welrenex.Logger;
import com.welrenex.LoggerFactory;
import com.welrenex.SafeHandler;
import com.welrenex.OverlayAdPresenter;
import com.welrenex.PostitialCloseWaiter;
import com.welrenex.PostitialCloser;
import com.welrenex.ActivityAdListener;
import com.welrenex.StopWatch;
import com.welrenex.android.AdEventsListener;

public class PostitialActivity extends Activity implements ActivityAdListener {


	public static final Logger logger = LoggerFactory.getLogger(PostitialActivity.class);
	
	public OverlayAdPresenter postitialAd;
	public AdEventsListener eventsListener;
	
	/**
	 * Lets onResume skip the presenter call on the resume that directly follows onCreate.
	 */
	public boolean firstResume = true;

	// Accessor used by the helper runnables
	public static OverlayAdPresenter getPostitialAd(PostitialActivity activity) {
		return activity.postitialAd;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		logger.info("onKeyDown postitial 2 " + event.getKeyCode());
		// Matches both the down and the up event of the back key, and finishes before the event is
		// passed on to the default dispatch.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onBackPressed() {
		logger.info("onBackPressed postitial");
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		logger.info("onCreate postitial");
		try {
			// Has to come before super.onCreate, because window features can only be requested
			// before the window's decor is created.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);

			// The default of -1 stands for a missing extra, and the activity then closes without
			// showing anything.
			int adkey = getIntent().getIntExtra("LOADED_AD", -1);
			logger.info("loaded ad session " + adkey);
			if (adkey == -1) {
				logger.info("session -1");
				this.finish();
				return;
			}
			logger.info("getting postitial session " + adkey);
			// The result may be null. The waiter is still scheduled below, but the listener and
			// the back-link are only set up when an ad was found.
			postitialAd = AdRegistry.unregister(adkey);
			StopWatch stopWatch = new StopWatch();
			stopWatch.start();
			SafeHandler handler = new SafeHandler();
			// The waiter runs 10 ms later with this activity, the already started stopwatch and
			// its own handler.
			handler.postDelayed(new PostitialCloseWaiter(PostitialActivity.this,stopWatch,handler),10);
			
			if (postitialAd != null) {
				eventsListener = AdRegistry.takeListener(adkey);
				postitialAd.setPostitialActivity(this);
			}
		} catch (Throwable t) {
			logger.warnError("ERROR in oncreate:", t);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		logger.info("onDestroy postitial");
		logger.info("onDestroy2");
		try {
			// If onCreate finished early, postitialAd is still null here, and the resulting
			// exception ends in the catch below.
			postitialAd.disposeAd();
		} catch (Throwable t) {
			logger.warnError("ERROR:", t);
		}

		this.finish();

	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		logger.info("onKeyDown postitial " + keyCode);

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		// Returning true consumes every key-down that reaches this method, so no key falls through
		// to the default handling.
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		logger.info("onPause postitial");

		// The close work is queued on the main looper to run after onPause returns, rather than
		// running inside it.
		new SafeHandler(Looper.getMainLooper()).post(new PostitialCloser(this));
	}

	@Override
	public void onResume() {
		super.onResume();

		if (!firstResume) {
			try {
				// Only runs on resumes after the first, for example when returning to the ad after
				// it was paused.
				postitialAd.getNativeAd();
			} catch (Throwable t) {
				logger.warnError("ERROR", t);
			}
		}

		firstResume = false;
	}

	// Accessor used by the helper runnables
	public static Logger getLogger() {
		return logger;
	}
}
