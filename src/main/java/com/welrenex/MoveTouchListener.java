package com.welrenex;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a JS ad page from scrolling when WEBVIEW_SCROLL_ENABLE is off: moves are swallowed, taps
 * pass.
 */
public class MoveTouchListener implements View.OnTouchListener {

	public final WebViewSetupTask owner;

	public MoveTouchListener(WebViewSetupTask owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return event.getAction() == MotionEvent.ACTION_MOVE;
	}
}
