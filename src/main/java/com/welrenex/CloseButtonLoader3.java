/*
 * Fetches a drawable from the player's pauseDemoLoader on the thread running this task. It then
 * posts SetDrawableTask2 to the seek-bar listener's handler, so the drawable is applied on that
 * handler's thread. A LoadException is logged, and nothing is posted.
 */
package com.welrenex;

import android.graphics.drawable.BitmapDrawable;

public class CloseButtonLoader3 implements Runnable {
    public final SeekBarListener holder;

    public CloseButtonLoader3(SeekBarListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            BitmapDrawable dd = ((DrawableHolder) VideoPlayer.getHolder(((SeekBarListener) holder).owner).pauseDemoLoader.get()).getDrawable();

            ((SeekBarListener) holder).handler.post(new SetDrawableTask2(this, dd));
        } catch (com.welrenex.LoadException e) {
            VideoPlayer.getLogger().warnError("<VideoPlayer><9>, couldn't load close", e);
        }
    }


}
