// Stand-in for the Umeng online-config SDK (OnlineConfigAgent): keeps the listener, logs each call
// under the tag "Umeng"; an update hands the listener the online parameters, on the main thread (none
// are set online here, so an empty object).
package com.umeng.onlineconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    UmengOnlineConfigureListener listener;

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debug) {
        Log.i("Umeng", "online config setDebugMode " + debug);
    }

    public void setOnlineConfigListener(UmengOnlineConfigureListener listener) {
        this.listener = listener;
        Log.i("Umeng", "setOnlineConfigListener " + listener.getClass().getSimpleName());
    }

    public void updateOnlineConfig(Context context) {
        Log.i("Umeng", "updateOnlineConfig");
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onDataReceived(new JSONObject()));
        }
    }
}
