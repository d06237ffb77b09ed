/*
 * One-shot attach listener: when the holder is attached to a window, it asks the banner, if there
 * is one, to show if loaded, then unregisters itself so later attaches do nothing; detach is
 * ignored.
 */
package com.welrenex;

import android.view.View;

import com.welrenex.android.WaitToShowViewHolder;

public class ShowOnAttachListener implements View.OnAttachStateChangeListener {
    public final WaitToShowViewHolder holder;

    public ShowOnAttachListener(WaitToShowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (WaitToShowViewHolder.getBannerView(this.holder) != null) {
            WaitToShowViewHolder.getLogger().info("showing if loaded");
            WaitToShowViewHolder.getBannerView(this.holder).showIfLoaded();
        }
        this.holder.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
