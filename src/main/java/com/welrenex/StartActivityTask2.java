/*
 * Starts the stored intent from the context of the VastAdController that owns the given video
 * click handler, letting the launch be posted to run later.
 */
package com.welrenex;

import android.content.Intent;

public class StartActivityTask2 implements Runnable {

    public final VastAdController.VideoClickHandler host;
    public final Intent intent;

    public StartActivityTask2(VastAdController.VideoClickHandler host, Intent intent) {
        this.host = host;
        this.intent = intent;
    }

    @Override
    public void run() {
        VastAdController.getContext(host.controller).startActivity(intent);
    }
}
