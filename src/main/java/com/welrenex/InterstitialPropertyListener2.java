/*
 * Reacts to property changes by key. "true" flags become listener tasks queued on the presenter's
 * executor, and other keys adjust the close button, back handling and download progress UI.
 * Dismiss and click events are handled first and do not need the container. The remaining keys
 * need the container view and are skipped when it is null. Every failure inside the handler is
 * caught and logged, so a bad value never reaches the code that changed the property.
 */
package com.welrenex;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

public class InterstitialPropertyListener2 implements ValueChangeListener {

	public final InterstitialAdPresenter activity;

	public final BannerAdController properties;

	public InterstitialPropertyListener2(final InterstitialAdPresenter pActivity, final BannerAdController pProperties) {
		super();
		activity = pActivity;
		properties = pProperties;
	}

	@Override
	public void onValueChanged(final String key, final String newValue, final String oldValue) {
		InterstitialAdPresenter.getLogger().info("updated property " + key + " " + newValue);
		try {
			if ("ON_DISMISSED".equals(key) && "true".equals(newValue)) {
				InterstitialAdPresenter.getLogger().info("ON_DISMISSED event ");
				InterstitialAdPresenter.getExecutor(activity).execute(new DismissTask2(this));

				// Finishing the activity is opt-in through the session's FINISH_ON_DISMISS flag,
				// and it happens only after the dismiss task has been queued.
				if (InterstitialAdPresenter.getActivity(activity) != null && "true".equals(properties.getSession().get("FINISH_ON_DISMISS"))) {
					InterstitialAdPresenter.getActivity(activity).finish();
				}
			} else if ("AD_CLICKED".equals(key) && "true".equals(newValue)) {
				InterstitialAdPresenter.getLogger().info("AD_CLICKED event ");
				InterstitialAdPresenter.getExecutor(activity).execute(new ClickTask(this));
			}

			// The keys below use the close button, so without a container they are ignored. The
			// dismiss and click branches above have still run.
			if (InterstitialAdPresenter.getContainer(activity) == null) {
				return;
			}
			final ImageButton close = ((ImageButton) InterstitialAdPresenter.getContainer(activity).findViewById(ResourceIds.closeButton));

			if ("INTERSTITIAL_CLOSE_SIZE".equals(key)) {
				// A blank size leaves the button unchanged. A non-numeric size throws
				// NumberFormatException, which the outer catch logs.
				if (newValue == null || newValue.trim().equals("")) {
					return;
				}
				final int size = Integer.parseInt(newValue);

				final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) close.getLayoutParams();
				// The same converted value is used for width and height, so the button stays
				// square.
				lp.width = DimensionUtils.toPixels(InterstitialAdPresenter.getContext(activity).getResources(), size);
				lp.height = DimensionUtils.toPixels(InterstitialAdPresenter.getContext(activity).getResources(), size);
				final ViewParent vp = close.getParent();
				// The new params only take effect through updateViewLayout when the parent is a
				// ViewGroup.
				if (vp instanceof ViewGroup) {
					((ViewGroup) vp).updateViewLayout(close, lp);
				}
			} else if ("HIDE_INTERSTITIAL_CLOSE".equals(key) && "true".equals(newValue)) {
				close.setVisibility(View.GONE);
			} else if ("VIDEO_STARTED".equals(key) && "true".equals(newValue)) {
				InterstitialAdPresenter.getExecutor(activity).execute(new VideoStartedRunnable(this));
			} else if ("VIDEO_DONE".equals(key) && "true".equals(newValue)) {
				InterstitialAdPresenter.getExecutor(activity).execute(new VideoCompletedFalseNotifier(this));
			} else if ("VIDEO_SKIPPED".equals(key) && "true".equals(newValue)) {
				InterstitialAdPresenter.getExecutor(activity).execute(new VideoCompletedTrueNotifier(this));
			} else if ("DISABLE_BACK".equals(key)) {
				// Back handling is stored as the inverse presented flag: "true" clears it, and any
				// other value, including null, sets it.
				if ("true".equals(newValue)) {
					InterstitialAdPresenter.setPresented(activity, false);
				} else {
					InterstitialAdPresenter.setPresented(activity, true);
				}
			} else if ("DOWNLOAD_STARTED".equals(key)) {
				InterstitialAdPresenter.getActivity(activity).startProgress();
			} else if ("DOWNLOAD_PROGRESS".equals(key)) {
				try {
					// A non-numeric progress value is only logged here. The inner catch keeps it
					// away from the outer handler.
					final int progress = Integer.parseInt(newValue);
					InterstitialAdPresenter.getActivity(activity).fireProgress(progress);
				} catch (NumberFormatException e) {
					InterstitialAdPresenter.getLogger().info("couldn't parse progress" + e + " " + newValue);
				}
			} else if ("DOWNLOAD_COMPLETE".equals(key)) {
				// Only a value other than "true" closes the progress display at this point.
				if (!"true".equals(newValue)) {
					InterstitialAdPresenter.getActivity(activity).closeProgress();
				}
			} else if ("APK_INSTALL_COMPLETE".equals(key)) {
				// Install completion closes the progress display whatever the value.
				InterstitialAdPresenter.getActivity(activity).closeProgress();
				if ("true".equals(newValue)) {
				}
			} else if ("APK_INSTALL_STARTED".equals(key)) {
				if ("true".equals(newValue)) {
				}
			}

		} catch (Throwable t) {
			InterstitialAdPresenter.getLogger().warnError("ERROR:", t);
		}
	}

}
