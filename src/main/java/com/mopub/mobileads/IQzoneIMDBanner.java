package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welrenex.AdTask;
import com.welrenex.BannerFailureTask;
import com.welrenex.android.WelreNexBannerView;

import java.util.Map;

/**
 * The SDK's MoPub custom-event banner: MoPub creates it by class name with the placement id in its server extras
 * ("pid"); the loaded banner reaches MoPub in a WaitToShowViewHolder, which shows it when attached (AdTask).
 */
public class IQzoneIMDBanner extends CustomEventBanner {
	public WelreNexBannerView bannerView;
	public AdTask task;

	public static WelreNexBannerView a(IQzoneIMDBanner banner) {
		return banner.bannerView;
	}

	@Override
	protected void loadBanner(Context context, CustomEventBannerListener listener, Map<String, String> serverExtras) {
		String pid = serverExtras.get("pid");
		if (pid == null) {
			new Handler(Looper.getMainLooper()).post(new BannerFailureTask(this, listener));
			return;
		}
		task = new AdTask(context, this, listener);
		bannerView = new WelreNexBannerView(context, pid, task);
		bannerView.loadAd();
	}
}
