// Stand-in for the MoPub SDK, the host of the welrenex custom events: the native ad a custom event hands MoPub. MoPub
// draws it from its assets, calls recordImpression and handleClick, and hears impressions and clicks back.
package com.mopub.nativeads;

import android.view.View;

public abstract class StaticNativeAd {
    public interface NativeEventListener {
        void onAdImpressed();

        void onAdClicked();
    }

    private String title;
    private String text;
    private String callToAction;
    private String mainImageUrl;
    private String iconImageUrl;
    private NativeEventListener nativeEventListener;

    public String getTitle() { return title; }
    public String getText() { return text; }
    public String getCallToAction() { return callToAction; }
    public String getMainImageUrl() { return mainImageUrl; }
    public String getIconImageUrl() { return iconImageUrl; }

    public void setTitle(String title) { this.title = title; }
    public void setText(String text) { this.text = text; }
    public void setCallToAction(String callToAction) { this.callToAction = callToAction; }
    public void setMainImageUrl(String mainImageUrl) { this.mainImageUrl = mainImageUrl; }
    public void setIconImageUrl(String iconImageUrl) { this.iconImageUrl = iconImageUrl; }

    public void setNativeEventListener(NativeEventListener listener) {
        nativeEventListener = listener;
    }

    public void recordImpression(View view) {
    }

    public void handleClick(View view) {
    }

    protected final void notifyAdImpressed() {
        if (nativeEventListener != null) {
            nativeEventListener.onAdImpressed();
        }
    }

    protected final void notifyAdClicked() {
        if (nativeEventListener != null) {
            nativeEventListener.onAdClicked();
        }
    }
}
