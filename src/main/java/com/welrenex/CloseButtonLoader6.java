/*
 * Loads a drawable from the host's soundOnDemandLoader on whatever thread runs this, then posts a
 * SetDrawableTask4 to the host's handler to apply it.
 */
package com.welrenex;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageButton;

public class CloseButtonLoader6 implements Runnable {
    public final VideoPlayer host;
    public final ImageButton closeButton;

    public CloseButtonLoader6(VideoPlayer host, ImageButton closeButton) {
        this.host = host;
        this.closeButton = closeButton;
    }

    @Override
    public void run() {

        try {
            BitmapDrawable bitmap  = ((DrawableHolder) VideoPlayer.getHolder(host).soundOnDemandLoader.get()).getDrawable();
            VideoPlayer.getHandler(host).post(new SetDrawableTask4(this, bitmap));

        } catch (LoadException e) {
            // On LoadException only a warning is logged and nothing is posted, so no new drawable
            // is applied.
            VideoPlayer.getLogger().warnError("<VideoPlayer><3>, couldn't load close", e);
        }


    }
}
