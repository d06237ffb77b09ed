/*
 * Handles only the first attach of the view. On that attach it calls showIfLoaded on the holder's
 * banner view, when there is one, and marks the holder shown. It then removes itself even when
 * there is no banner view. Detach is ignored.
 */
package com.welrenex;

import android.view.View;

import com.welrenex.android.WaitToShowViewHolder;

public class ViewAttachListener implements View.OnAttachStateChangeListener {

	@Override
	public void onViewAttachedToWindow(View v) {
		if (WaitToShowViewHolder.getBannerView(holder) != null) {
			WaitToShowViewHolder.getLogger().info("showing if loaded");
			WaitToShowViewHolder.getBannerView(holder).showIfLoaded();
			holder.shown();
		}
		holder.removeOnAttachStateChangeListener(this);
	}

	@Override
	public void onViewDetachedFromWindow(View v) {

	}
	
	public ViewAttachListener(WaitToShowViewHolder holder) {
		this.holder = holder;
	}

	public final WaitToShowViewHolder holder ;
	
}
