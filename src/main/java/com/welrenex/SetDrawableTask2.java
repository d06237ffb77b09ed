package com.welrenex;

import android.graphics.drawable.Drawable;

/**
 * Runnable that sets the loaded drawable as the video player's close button image; because it
 * touches a view, it must run on the UI thread.
 */
public class SetDrawableTask2 implements Runnable {
    private final CloseButtonLoader3 owner;
    private final Drawable drawable;

    public SetDrawableTask2(CloseButtonLoader3 owner, Drawable drawable) {
        this.owner = owner;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        VideoPlayer.getCloseButton(owner.holder.owner).setImageDrawable(drawable);
    }
}
