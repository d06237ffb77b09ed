/*
 * Runnable that, when run, sets the given drawable as the image of the holder's close button.
 */
package com.welrenex;

import android.graphics.drawable.Drawable;

public class SetDrawableRunnable implements Runnable {
    public final CloseButtonLoader5 holder;
    public final Drawable drawable;

    public SetDrawableRunnable(CloseButtonLoader5 holder, Drawable drawable) {
        this.holder = holder;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        this.holder.closeButton.setImageDrawable(this.drawable);
    }
}
