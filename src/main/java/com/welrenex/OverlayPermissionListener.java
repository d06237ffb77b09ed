/*
 * Forwards every ad event to a delegate unchanged, except that adLoaded may first ask for
 * permission to draw over other apps. The request is tried only while the owner is marked ready,
 * and ready is cleared before the checks, so later loads skip it unless it is set again. The
 * settings screen opens only on API 23 or later, when the permission is not granted, the owner is
 * active and the session has a parent activity. adLoaded reaches the delegate in every case.
 */
package com.welrenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.welrenex.android.AdEventsListener;

public class OverlayPermissionListener implements AdEventsListener {
	public final AdEventsListener delegate;
	public final Context context;
	public final PostitialAd owner;

	public OverlayPermissionListener(PostitialAd ownerOrg, Context contextOrg, AdEventsListener delegateOrg) {
		owner = ownerOrg;
		context = contextOrg;
		delegate = delegateOrg;
	}

	@Override
	public void adClicked() {
		delegate.adClicked();

	}

	@Override
	public void adDismissed() {
		PostitialAd.getLogger().info("POSTITIAL DISMISSED");
		delegate.adDismissed();

	}

	@Override
	public void adFailedToLoad() {
		delegate.adFailedToLoad();

	}

	@Override
	public void adImpression() {
		delegate.adImpression();

	}

	@Override
	public void adLoaded() {
		if (PostitialAd.isReady(owner)) {
			PostitialAd.getLogger().info("needs request");
			PostitialAd.setReady(owner, false);
			if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(context) && PostitialAd.isActive(owner)) {
				PostitialAd.getLogger().info("needs request doing");
				// The "package:" URI opens the overlay-permission page for this app's own package.
				Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
				if (PostitialAd.getAdSession(owner) != null) {
					Activity targetActivity = PostitialAd.getAdSession(owner).getParentActivity();
					if (targetActivity != null) {
						targetActivity.startActivity(intent);
					}
				}
			}
		}

		delegate.adLoaded();

	}

	@Override
	public void videoCompleted(boolean auto) {
		delegate.videoCompleted(auto);

	}

	@Override
	public void videoStarted() {
		delegate.videoStarted();

	}

}
