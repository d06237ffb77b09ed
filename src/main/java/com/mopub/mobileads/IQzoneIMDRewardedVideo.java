package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.welrenex.RewardedLoadFailRunnable;
import com.welrenex.RewardedOwner;
import com.welrenex.android.WelreNexInterstitialAd;

import java.util.Map;

/**
 * The SDK's MoPub custom-event rewarded video: MoPub creates it by class name with the placement id in its server
 * extras ("pid"); the SDK's events reach MoPubRewardedVideoManager through RewardedOwner.
 */
public class IQzoneIMDRewardedVideo {
	public String pid;
	public WelreNexInterstitialAd ad;
	public RewardedOwner owner;
	public Activity activity;

	public void loadWithSdkInitialized(Activity activity, Map<String, String> serverExtras) {
		pid = serverExtras.get("pid");
		if (pid == null) {
			new Handler(Looper.getMainLooper()).post(new RewardedLoadFailRunnable(this));
			return;
		}
		this.activity = activity;
		owner = new RewardedOwner(this);
		ad = new WelreNexInterstitialAd(activity, pid, owner);
		ad.loadAd();
	}

	public boolean hasVideoAvailable() {
		return ad != null && ad.isAdLoaded();
	}

	public void showVideo() {
		if (ad != null) {
			ad.onAttached(activity);
		}
	}
}
