package com.welrenex.android.nativeads;

import android.view.View;

/**
 * A native ad layout the app has already inflated.
 */
public class InflatedWelreNexNativeViewBinder extends BaseWelreNexNativeViewBinder {
	public final View layout;

	public InflatedWelreNexNativeViewBinder(View layout, int titleId, int textId, int callToActionId, int mainImageId, int iconImageId, int privacyInformationIconImageId) {
		super(titleId, textId, callToActionId, mainImageId, iconImageId, privacyInformationIconImageId);
		this.layout = layout;
	}

	public View getLayout() {
		return layout;
	}
}
