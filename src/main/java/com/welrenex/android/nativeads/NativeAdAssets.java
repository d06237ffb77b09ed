package com.welrenex.android.nativeads;

/**
 * A native ad's assets as read from its session: texts, image URLs, and what a click on the ad
 * and on its privacy icon run.
 */
public class NativeAdAssets {
	public final String title;
	public final String text;
	public final String callToActionUrl;
	public final String callToActionText;
	public final String iconImageURL;
	public final String mainImageURL;
	public final String privacyInformationIconImageURL;
	public final String privacyInformationIconClickThroughUrl;
	public final Runnable clickRunnable;
	public final Runnable privacyRunnable;
	public final boolean video;

	public NativeAdAssets(String title, String text, String callToActionUrl, String callToActionText, String iconImageURL, String mainImageURL,
			String privacyInformationIconImageURL, String privacyInformationIconClickThroughUrl, Runnable clickRunnable, Runnable privacyRunnable, boolean video) {
		this.title = title;
		this.text = text;
		this.callToActionUrl = callToActionUrl;
		this.callToActionText = callToActionText;
		this.iconImageURL = iconImageURL;
		this.mainImageURL = mainImageURL;
		this.privacyInformationIconImageURL = privacyInformationIconImageURL;
		this.privacyInformationIconClickThroughUrl = privacyInformationIconClickThroughUrl;
		this.clickRunnable = clickRunnable;
		this.privacyRunnable = privacyRunnable;
		this.video = video;
	}

	public String getTitle() {
		return title;
	}

	public String getText() {
		return text;
	}

	public String getCallToActionText() {
		return callToActionText;
	}

	public String getIconImageURL() {
		return iconImageURL;
	}

	public String getMainImageURL() {
		return mainImageURL;
	}

	public String getPrivacyInformationIconImageURL() {
		return privacyInformationIconImageURL;
	}

	public String getPrivacyInformationIconClickThroughUrl() {
		return privacyInformationIconClickThroughUrl;
	}

	public Runnable getClickRunnable() {
		return clickRunnable;
	}

	public Runnable getPrivacyRunnable() {
		return privacyRunnable;
	}
}
