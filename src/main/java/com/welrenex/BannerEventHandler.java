/*
 * Turns banner key/value events into WelreNexBannerView actions: expand settings, dismiss and
 * click tasks, refresh and queue-size values, and download progress display. Several flags act
 * only when the value is exactly "true", and numeric keys parse the value as an int.
 */
package com.welrenex;

import com.welrenex.android.WelreNexBannerView;

public class BannerEventHandler implements ValueChangeListener {

	public final BannerAdListener2 banner;
	public final BannerAdController listener;

	public BannerEventHandler(BannerAdListener2 banner,
			BannerAdController listener) {
		this.banner = banner;
		this.listener = listener;
	}

	/**
	 * Keys are tested in order and at most one branch runs. The outer catch logs any Throwable, so
	 * no failure reaches the caller.
	 */
	public void onValueChanged(String key, String value, String requestId) {
		try {
			if ("CLICK_TO_EXPAND".equals(key) && "true".equals(value)) {
				WelreNexBannerView.expandOnClick(banner.bannerView, listener);
			} else if ("CLICK_TO_ALLOW_EXPAND".equals(key)
					&& "true".equals(value)) {
				WelreNexBannerView.allowExpandOnClick(banner.bannerView, listener);
			} else if ("ALLOW_EXPAND_ON_INTERACTION".equals(key)
					&& "true".equals(value)) {
				WelreNexBannerView.setExpandOnInteraction(banner.bannerView, true);
			} else if ("ON_DISMISSED".equals(key) && "true".equals(value)) {
				// Dismiss and click are handed to the banner's executor as tasks instead of
				// running inline.
				WelreNexBannerView.getExecutor(banner.bannerView).execute(new BannerDismissedTask(this));
			} else if ("BANNER_REFRESH".equals(key)) {
				// A null or non-numeric value makes parseInt throw; the error is logged here and
				// the method goes on normally.
				try {
					this.banner.bannerView.setRefreshProperty(Integer
							.parseInt(value));
				} catch (Throwable t) {
					WelreNexBannerView.getLogger().error("ERROR", t);
				}
			} else if ("AD_CLICKED".equals(key) && "true".equals(value)) {
				WelreNexBannerView.getLogger().debug("AD_CLICKED event ");
				WelreNexBannerView.getExecutor(banner.bannerView).execute(new BannerClickedTask(this));
			} else if ("BANNER_QUEUE_SIZE".equals(key)) {
				try {
					WelreNexBannerView.setQueueSize(banner.bannerView,
							Integer.parseInt(value));
				} catch (Throwable t) {
					WelreNexBannerView.getLogger().error("ERROR", t);
				}
			} else if ("DOWNLOAD_STARTED".equals(key)) {
				this.banner.bannerView.startProgress();
			} else if ("DOWNLOAD_PROGRESS".equals(key)) {
				// Only NumberFormatException is caught here and logged at debug level; other
				// exceptions fall through to the outer catch.
				try {
					int progress = Integer.parseInt(value);
					this.banner.bannerView.fireProgress(progress);
				} catch (NumberFormatException e) {
					WelreNexBannerView.getLogger().debug(
							"couldn't parse progress" + e + " " + value);
				}

			} else if ("DOWNLOAD_COMPLETE".equals(key)) {
				// Progress is closed only when the value is not "true", for example "false" or
				// null.
				if (!"true".equals(value))
					this.banner.bannerView.closeProgress();
			} else if ("APK_INSTALL_COMPLETE".equals(key)) {
				// Progress is closed whatever the value is.
				this.banner.bannerView.closeProgress();
				if ("true".equals(value)) {
				} else {
				}
			} else if ("APK_INSTALL_STARTED".equals(key)) {
				if ("true".equals(value)) {
				}
			}
		} catch (Throwable t) {
			WelreNexBannerView.getLogger().error("ERROR:", t);
		}
	}

}
