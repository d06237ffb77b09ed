package com.welrenex.android.nativeads;

/**
 * The ids of the views in an app's native ad layout that the ad's assets go into: title, text,
 * call to action, the container of the main image (the ad's media view), icon and privacy icon.
 */
public class BaseWelreNexNativeViewBinder {
	public final int titleId;
	public final int textId;
	public final int callToActionId;
	public final int mainImageId;
	public final int iconImageId;
	public final int privacyInformationIconImageId;

	public BaseWelreNexNativeViewBinder(int titleId, int textId, int callToActionId, int mainImageId, int iconImageId, int privacyInformationIconImageId) {
		this.titleId = titleId;
		this.textId = textId;
		this.callToActionId = callToActionId;
		this.mainImageId = mainImageId;
		this.iconImageId = iconImageId;
		this.privacyInformationIconImageId = privacyInformationIconImageId;
	}
}
