package com.mopub.nativeads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.welrenex.NativeImageCacheListener;
import com.welrenex.android.AdEventsListener;
import com.welrenex.android.nativeads.InflatedWelreNexNativeViewBinder;
import com.welrenex.android.nativeads.NativeAdAssets;
import com.welrenex.android.nativeads.WelreNexNativeAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's MoPub custom-event native ad: MoPub creates it by class name with the placement id in its server extras
 * ("pid"). The loaded ad reaches MoPub once its images are cached (NativeImageCacheListener); MoPub draws it from its
 * assets, and its impression and click run the SDK's impression trackers and click task.
 */
public class IQzoneNative extends CustomEventNative {
	/** Held while MoPub holds this custom event: the SDK keeps its listeners weakly. */
	public a ad;

	@Override
	protected void loadNativeAd(Context context, CustomEventNativeListener listener, Map<String, Object> localExtras,
			Map<String, String> serverExtras) {
		String pid = serverExtras.get("pid");
		if (pid == null) {
			listener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
			return;
		}
		ad = new a(context, listener);
		ad.load(pid);
	}

	/** The native ad handed to MoPub, and the SDK's events for it. */
	public static class a extends StaticNativeAd implements AdEventsListener {
		public final Context context;
		public final CustomEventNativeListener listener;
		public WelreNexNativeAd nativeAd;
		public NativeAdAssets assets;
		public a_2 images;

		public a(Context context, CustomEventNativeListener listener) {
			this.context = context;
			this.listener = listener;
		}

		/** MoPub draws the native ad from its assets; the SDK's binder gets an empty layout. */
		void load(String pid) {
			if (!(context instanceof Activity)) {
				listener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
				return;
			}
			nativeAd = new WelreNexNativeAd((Activity) context, pid, this, new HashMap<String, String>(),
					new InflatedWelreNexNativeViewBinder(new FrameLayout(context), 0, 0, 0, 0, 0, 0));
			nativeAd.loadAd();
		}

		public static a_2 a(a ad) {
			return ad.images;
		}

		public static void a(a ad, String mainImageUrl) {
			ad.setMainImageUrl(mainImageUrl);
		}

		public static void b(a ad) {
			ad.listener.onNativeAdLoaded(ad);
		}

		public static void a(a ad, NativeErrorCode errorCode) {
			ad.listener.onNativeAdFailed(errorCode);
		}

		@Override
		public void adLoaded() {
			assets = nativeAd.createAssets();
			setTitle(assets.getTitle());
			setText(assets.getText());
			setCallToAction(assets.getCallToActionText());
			setIconImageUrl(assets.getIconImageURL());
			images = new a_2(assets.getMainImageURL(), assets.getIconImageURL());
			List<String> urls = new ArrayList<String>();
			for (String url : new String[] {images.mainImageUrl, images.iconImageUrl}) {
				if (url != null) {
					urls.add(url);
				}
			}
			NativeImageHelper.preCacheImages(context, urls, new NativeImageCacheListener(this));
		}

		@Override
		public void adFailedToLoad() {
			new Handler(Looper.getMainLooper()).post(() -> a(this, NativeErrorCode.NETWORK_NO_FILL));
		}

		@Override
		public void adClicked() {
			notifyAdClicked();
		}

		@Override
		public void recordImpression(View view) {
			nativeAd.fireImpressions();
			notifyAdImpressed();
		}

		@Override
		public void handleClick(View view) {
			assets.getClickRunnable().run();
		}

		@Override
		public void adImpression() {
		}

		@Override
		public void adDismissed() {
		}

		@Override
		public void videoStarted() {
		}

		@Override
		public void videoCompleted(boolean skipped) {
		}

		/** The images to cache: the main image, and the icon that stands in for it when the ad has none. */
		public static class a_2 {
			public final String mainImageUrl;
			public final String iconImageUrl;

			public a_2(String mainImageUrl, String iconImageUrl) {
				this.mainImageUrl = TextUtils.isEmpty(mainImageUrl) ? null : mainImageUrl;
				this.iconImageUrl = iconImageUrl;
			}

			public static String a(a_2 images) {
				return images.iconImageUrl;
			}

			public static String b(a_2 images) {
				return images.mainImageUrl;
			}
		}
	}
}
