// Stand-in for the Tenjin SDK (TenjinSDK): logs each call under the tag "Tenjin".
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

public class TenjinSDK {
    static final String TAG = "Tenjin";
    final String apiKey;

    TenjinSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    public static TenjinSDK getInstance(Context context, String apiKey) {
        return new TenjinSDK(apiKey);
    }

    public void connect() {
        Log.i(TAG, "connect " + apiKey);
    }

    public void getDeeplink(Callback callback) {
        Log.i(TAG, "getDeeplink");
    }
}
