/*
 * Runnable that fetches the close-button drawable through the video player's loader and posts an
 * ImageSetter to the listener's handler to apply it. A LoadException is only logged, and then no
 * image is set.
 */
package com.welrenex;

import android.graphics.drawable.BitmapDrawable;

public class CloseButtonLoadTask implements Runnable {
    public final VideoCompletionListener owner;

    public CloseButtonLoadTask(VideoCompletionListener listener) {
        this.owner = listener;
    }

    @Override
    public void run() {
        try {
            BitmapDrawable bitmapDrawable = ((DrawableHolder) VideoPlayer.getHolder(owner.owner).playDemoLoader.get()).getDrawable();
            owner.handler.post(new ImageSetter(this, bitmapDrawable));
        } catch (LoadException e) {
            VideoPlayer.getLogger().warnError("<VideoPlayer><6>, couldn't load close", e);
        }
    }
}
