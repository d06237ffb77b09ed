/*
 * Loads the close-button drawable from the video player's holder on a background thread, then
 * posts a task that applies it on the host view's UI thread.
 */
package com.welrenex;

import android.graphics.drawable.BitmapDrawable;

public class CloseButtonLoader14 implements Runnable {
    public final CloseButtonHolder host;

    public CloseButtonLoader14(CloseButtonHolder closeBtnHolder) {
        this.host = closeBtnHolder;
    }

    @Override
    public void run() {
        try {
            BitmapDrawable base = ((DrawableHolder) VideoPlayer.getHolder(host.videoPlayer).soundOnDemandLoader.get()).getDrawable();
            host.view.post(new DrawableSetTask(this, base));
        } catch (LoadException e) {
            VideoPlayer.getLogger().warnError("<VideoPlayer><4>, couldn't load close", e);
        }
    }
}
