/*
 * Runnable that starts the given intent from the context of the AdLoaderActivity reached through
 * the touch listener's chain of owners; a null link in that chain throws when run.
 */
package com.welrenex;

import android.content.Intent;

public class StartActivityRunnable implements Runnable {
    public final VideoTouchListener2 owner;
    public final Intent browseIntent;

    public StartActivityRunnable(VideoTouchListener2 owner, Intent browseIntent) {
        this.owner = owner;
        this.browseIntent = browseIntent;
    }

    @Override
    public void run() {
        AdLoaderActivity.getContext(this.owner.videoView.owner.monitor.task.renderer.owner.owner).startActivity(this.browseIntent);
    }
}
