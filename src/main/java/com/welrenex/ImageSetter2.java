/*
 * Sets the given drawable on the close button of a CloseButtonLoader7; it must run on the view's
 * UI thread, as Android requires for view changes.
 */
package com.welrenex;

import android.graphics.drawable.Drawable;

public class ImageSetter2 implements Runnable {
    public final CloseButtonLoader7 cb;
    public final Drawable drawable;

    public ImageSetter2(CloseButtonLoader7 cb, Drawable drawable) {
        this.cb = cb;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        cb.closeButton.setImageDrawable(drawable);
    }
}
