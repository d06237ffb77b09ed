// Stand-in for the MoPub SDK, the host of the welrenex custom events: the custom-event native type it calls and the listener it hands in.
package com.mopub.nativeads;

import android.content.Context;

import java.util.Map;

public abstract class CustomEventNative {
    public interface CustomEventNativeListener {
        void onNativeAdLoaded(StaticNativeAd nativeAd);

        void onNativeAdFailed(NativeErrorCode errorCode);
    }

    protected abstract void loadNativeAd(Context context, CustomEventNativeListener listener, Map<String, Object> localExtras,
            Map<String, String> serverExtras);
}
