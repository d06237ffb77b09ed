// Stand-in for the MoPub SDK, the host of the welrenex custom events: the custom-event banner type it calls and the listener it hands in.
package com.mopub.mobileads;

import android.content.Context;
import android.view.View;

import java.util.Map;

public abstract class CustomEventBanner {
    public interface CustomEventBannerListener {
        void onBannerLoaded(View view);

        void onBannerFailed(MoPubErrorCode errorCode);
    }

    protected abstract void loadBanner(Context context, CustomEventBannerListener listener, Map<String, String> serverExtras);
}
