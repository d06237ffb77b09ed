package com.mopub.nativeads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** MoPub's side in tests: loads a native custom event from MoPub's package, as MoPub does. */
public class NativeHost {
    public static void load(CustomEventNative customEvent, Context context, CustomEventNative.CustomEventNativeListener listener,
            Map<String, String> serverExtras) {
        customEvent.loadNativeAd(context, listener, new HashMap<String, Object>(), serverExtras);
    }
}
