/*
 * Hops from any thread to the main thread by posting a ShownMainRunner to a handler on the main
 * looper, so WebAdView's shown handling runs on the UI thread.
 */
package com.welrenex;

import android.os.Looper;

public class ShownRunner implements  Runnable {
    
    public final WebAdView host;
    
    public ShownRunner(WebAdView host) {
        this.host = host;
    }

    @Override
    public void run() {
        WebAdView.getLog().info("shown runner running");
        new SafeHandler(Looper.getMainLooper()).post(new ShownMainRunner(this));
    }
}
