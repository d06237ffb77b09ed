// Stand-in for the Kochava tracker SDK (Tracker): logs each call under the tag "Kochava".
package com.kochava.base;

import android.content.Context;
import android.util.Log;

public class Tracker {
    static final String TAG = "Kochava";
    private static Configuration configuration;

    public static class Configuration {
        String appGuid;
        int logLevel;

        public Configuration(Context context) {
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }

    public static void configure(Configuration config) {
        configuration = config;
        Log.i(TAG, "configure " + config.appGuid);
    }

    public static boolean isConfigured() {
        return configuration != null;
    }

    public static void sendEvent(String name, String data) {
        Log.i(TAG, "sendEvent " + name + " " + data);
    }
}
