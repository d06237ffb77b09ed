/*
 * Turns on WebView content debugging for every WebView in the app process, but only on API level
 * 19 and above, where the method exists.
 */
package com.welrenex;

import android.os.Build;
import android.webkit.WebView;

public class WebDebugEnabler2 implements Runnable {

    public final MraidAd parent;

    public WebDebugEnabler2(MraidAd parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= 19) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }
}
