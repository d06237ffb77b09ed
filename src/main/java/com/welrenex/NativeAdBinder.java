/*
 * Looks up a native ad's views in a wrapper layout by the ids in a view binder, fills them from
 * the ad's assets and keeps them in a new NativeAdBinder. Title, body and call-to-action text are
 * set, and the media view is added to the media container. The icon and privacy images are loaded,
 * and the call-to-action gets a click listener. If an id points at a view of the wrong type, the
 * shared EMPTY instance is returned instead. inflate runs this binding on an already inflated view
 * and returns that view.
 */
package com.welrenex;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrenex.android.nativeads.BaseWelreNexNativeViewBinder;
import com.welrenex.android.nativeads.NativeAdAssets;

public class NativeAdBinder {

	public static final Logger logger = LoggerFactory.getLogger(NativeAdBinder.class);

	public ImageView iconView;
	public TextView callToActionView;
	public View rootView;
	public ViewGroup mediaContainer;
	public ImageView privacyIconView;
	public TextView titleView;
	public TextView bodyView;

	/**
	 * A shared instance whose fields are all null; it is returned when binding fails, so each of
	 * its getters gives null.
	 */
	public static final NativeAdBinder EMPTY = new NativeAdBinder();

	public static Logger getLogger() {
		return logger;
	}

	public TextView getCallToActionView() {
		return callToActionView;
	}

	public ImageView getIconView() {
		return iconView;
	}

	public ViewGroup getMediaContainer() {
		return mediaContainer;
	}

	public ImageView getPrivacyIconView() {
		return privacyIconView;
	}

	public TextView getBodyView() {
		return bodyView;
	}

	public TextView getTitleView() {
		return titleView;
	}

	public static NativeAdBinder bind(View wrapper, View mediaView, final BaseWelreNexNativeViewBinder mediaViewBinder, final NativeAdAssets assets, final Runnable clickListener) {
        NativeAdBinder result = new NativeAdBinder();
        result.rootView = wrapper;
        try {
            // findViewById gives null for an id missing from the layout, and a cast of null
            // succeeds, so missing views stay null instead of failing.
            result.titleView = (TextView) wrapper.findViewById(mediaViewBinder.titleId);
            result.bodyView = (TextView) wrapper.findViewById(mediaViewBinder.textId);
            result.callToActionView = (TextView) wrapper.findViewById(mediaViewBinder.callToActionId);
            // The main image id is cast to ViewGroup, so the layout must hold a container there;
            // an ImageView at that id throws ClassCastException and the result is EMPTY.
            result.mediaContainer = (ViewGroup) wrapper.findViewById(mediaViewBinder.mainImageId);

            result.iconView = (ImageView) wrapper.findViewById(mediaViewBinder.iconImageId);
            result.privacyIconView = (ImageView) wrapper.findViewById(mediaViewBinder.privacyInformationIconImageId);
        
			ViewUtils.setTextSafely(result.getTitleView(), assets.getTitle());
			ViewUtils.setTextSafely(result.getBodyView(), assets.getText());
			ViewUtils.setTextSafely(result.getCallToActionView(), assets.getCallToActionText());

			// Without a media container, the media view is not attached anywhere.
			if (result.getMediaContainer() != null) {
				result.getMediaContainer().addView(mediaView);
			}
			
			ImageCacheUtil.loadImage(result.getIconView(), assets.getIconImageURL(), null);

			ViewUtils.bindImage(result.getPrivacyIconView(), assets.getPrivacyInformationIconImageURL(), assets.getPrivacyInformationIconClickThroughUrl(), clickListener);

			if (result.callToActionView != null) {
				result.callToActionView.setOnClickListener(new CtaClickListener(assets));
			}

			return result;
		} catch (ClassCastException exception) {
			logger.verbose("Could not cast from id in MediaViewBinder to expected View type", exception);
			return EMPTY;
		}
	}

	/**
	 * Binding is done on the inflated view passed in, and that same view is returned whether
	 * binding succeeded or produced EMPTY.
	 */
	public static View inflate(Context context, View view, BaseWelreNexNativeViewBinder mediaViewBinder, NativeAdAssets assets, Runnable clickListener, View inflated) {
		logger.info("inflating");
		NativeAdBinder.bind(inflated, view, mediaViewBinder, assets, clickListener);
		return inflated;
	}
}
