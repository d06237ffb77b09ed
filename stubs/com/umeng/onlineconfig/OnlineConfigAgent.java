// Stand-in for the Umeng online-config SDK (OnlineConfigAgent): keeps the listener, logs each call
// under the tag "Umeng".
package com.umeng.onlineconfig;

import android.util.Log;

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
}
