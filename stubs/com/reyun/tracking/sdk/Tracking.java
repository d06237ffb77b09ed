// Stand-in for the Reyun tracking SDK (Tracking): logs each call under the tag "Reyun".
package com.reyun.tracking.sdk;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class Tracking {
    static final String TAG = "Reyun";
    private static Context context;

    public static void initWithKeyAndChannelId(Context ctx, String appKey, String channel) {
        context = ctx;
        Log.i(TAG, "init " + appKey + " " + channel);
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void setRegisterWithAccountID(String accountId) {
        Log.i(TAG, "register " + accountId);
    }

    public static void setEvent(String event) {
        Log.i(TAG, "setEvent " + event);
    }
}
