package com.welrenex.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.welrenex.AdEventRegistry;
import com.welrenex.CloseButtonInterceptor;
import com.welrenex.DimensionUtils;
import com.welrenex.InterstitialAdPresenter;
import com.welrenex.InterstitialCloseListener;
import com.welrenex.InterstitialDismissRunnable;
import com.welrenex.Logger;
import com.welrenex.LoggerFactory;
import com.welrenex.ProgressUpdater3;
import com.welrenex.ResourceIds;
import com.welrenex.SafeHandler;
import com.welrenex.android.AdEventsListener;
import com.welrenex.android_lib.R;
import com.welrenex.engine.AdEngineImpl;

/**
 * Shows an interstitial full screen: the presenter handed over through AdEventRegistry (extra
 * LOADED_AD) puts the ad in this activity's container, with a close button over it. Closing, or
 * leaving the activity without a click on the ad, disposes the ad (volume restored, dismissal
 * reported).
 */
public class InterstitialActivity extends Activity {
	public static final Logger logger = LoggerFactory.getLogger(InterstitialActivity.class);

	/** What the close button, the back key and leaving the activity tell the ad. */
	public class CloseCallbacks {
		public void onCloseClicked() {
			dismissed = true;
			if (presenter != null && !disposed) {
				disposed = true;
				presenter.disposeSpace();
			}
		}

		public void onDismissRequested() {
			if (presenter != null) {
				presenter.markDismissed();
			}
		}
	}

	public InterstitialAdPresenter presenter;
	public AdEventsListener eventsListener;
	public final CloseCallbacks listener = new CloseCallbacks();
	public RelativeLayout root;
	public View progressView;
	public boolean dismissed;
	public boolean clicked;
	public boolean disposed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int adKey = getIntent().getIntExtra("LOADED_AD", -1);
		presenter = AdEventRegistry.takeRequest(adKey);
		eventsListener = AdEventRegistry.takeListener(adKey);
		if (presenter == null) {
			logger.info("no interstitial for " + adKey);
			finish();
			return;
		}
		root = new RelativeLayout(this);
		root.setBackgroundColor(Color.BLACK);
		RelativeLayout container = new RelativeLayout(this);
		container.setId(ResourceIds.containerId);
		root.addView(container, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ImageButton close = new ImageButton(this);
		close.setId(ResourceIds.closeButton);
		close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		close.setOnClickListener(new InterstitialCloseListener(this));
		int size = DimensionUtils.toPixels(getResources(), 40);
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(size, size);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		root.addView(close, closeParams);
		setContentView(root);
		presenter.attachViews(root, this);
		AdEngineImpl.getInstance(presenter.activityHost).presentIfLoaded(presenter);
	}

	@Override
	public void onBackPressed() {
		// DISABLE_BACK clears the presenter's presented flag, and the back key then does nothing.
		if (presenter == null || presenter.isPresented()) {
			listener.onCloseClicked();
			finish();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (!isFinishing()) {
			new SafeHandler().post(new InterstitialDismissRunnable(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		listener.onCloseClicked();
	}

	/** The ad's session reported a click (ClickTask). */
	public void onAdClicked() {
		clicked = true;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new CloseButtonInterceptor(InterstitialActivity.this).apply(null);
			}
		});
	}

	public void startProgress() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressView == null && root != null) {
					progressView = LayoutInflater.from(InterstitialActivity.this).inflate(R.layout.download_progress, root, false);
					((ProgressBar) progressView.findViewById(R.id.progressbar1)).setMax(100);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					root.addView(progressView, params);
				}
			}
		});
	}

	public void fireProgress(int percent) {
		runOnUiThread(new ProgressUpdater3(this, percent));
	}

	public void closeProgress() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (progressView != null) {
					root.removeView(progressView);
					progressView = null;
				}
			}
		});
	}

	public static Logger getLogger() {
		return logger;
	}

	public static CloseCallbacks getListener(InterstitialActivity a) {
		return a.listener;
	}

	public static boolean isDismissed(InterstitialActivity a) {
		return a.dismissed;
	}

	public static boolean isClicked(InterstitialActivity a) {
		return a.clicked;
	}

	public static InterstitialAdPresenter getAdController(InterstitialActivity a) {
		return a.presenter;
	}

	public static View getProgressView(InterstitialActivity a) {
		return a.progressView;
	}
}
