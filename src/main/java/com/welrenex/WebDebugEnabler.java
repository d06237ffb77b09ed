/*
 * On API 19 (KITKAT) and later, turns on WebView contents debugging, a static setting that covers
 * the whole app; earlier versions do nothing.
 */
package com.welrenex;

import android.os.Build;
import android.webkit.WebView;

public class WebDebugEnabler implements Runnable {
    public final AdWebHost host;

    public WebDebugEnabler(AdWebHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
