/*
 * Starts the click intent from the context of owner.ad.owner.owner, then reports adClicked to that
 * object's callback. The click is reported only if startActivity returns without throwing.
 */
package com.welrenex;

import android.content.Intent;

public class ClickLaunchRunnable implements Runnable {
    public final Intent intent;
    public final VideoClickHandler2 owner;

    public ClickLaunchRunnable(VideoClickHandler2 owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void run() {
        AdLoaderActivity.getContext(owner.ad.owner.owner).startActivity(intent);
        AdLoaderActivity.getCallback(owner.ad.owner.owner).adClicked();
    }
}
