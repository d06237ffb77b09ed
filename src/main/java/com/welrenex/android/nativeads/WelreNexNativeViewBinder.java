package com.welrenex.android.nativeads;

/**
 * A native ad layout given by its layout resource id, inflated by the SDK.
 */
public class WelreNexNativeViewBinder extends BaseWelreNexNativeViewBinder {
	public final Integer layoutId;

	public WelreNexNativeViewBinder(int layoutId, int titleId, int textId, int callToActionId, int mainImageId, int iconImageId, int privacyInformationIconImageId) {
		super(titleId, textId, callToActionId, mainImageId, iconImageId, privacyInformationIconImageId);
		this.layoutId = layoutId;
	}
}
