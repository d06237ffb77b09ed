/*
 * RelativeLayout that watches touches headed for its children. On ACTION_UP it calls the
 * container's touch listener, if one is set, with a null argument.
 */
package com.welrenex;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TouchInterceptLayout extends RelativeLayout {
	public final AdContainer controller;

	public TouchInterceptLayout(AdContainer controller, Context context) {
		super(context);
		this.controller = controller;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		AdContainer.getLogger().info("empty intercept touch event");
		if (AdContainer.getTouchListener(controller) != null) {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				AdContainer.getTouchListener(controller).onTouchUp(null);
			}
		}
		// Returns the default intercept result, so watching a touch does not take it away from the
		// children.
		return super.onInterceptTouchEvent(event);
	}
}
