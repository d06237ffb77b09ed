package com.welrenex;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives a web view built outside an Activity the focus when touched, so its page gets key input.
 */
public class TouchListener implements View.OnTouchListener {

	public final WebViewContextFixer owner;

	public TouchListener(WebViewContextFixer owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) && !v.hasFocus()) {
			v.requestFocus();
		}
		return false;
	}
}
