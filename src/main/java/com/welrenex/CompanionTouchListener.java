package com.welrenex;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap (finger up) on the companion WebView is a companion click (VastClickListener4).
 */
public class CompanionTouchListener implements View.OnTouchListener {

	public final CompanionAdRenderer owner;
	public final AdRequestItem companion;

	public CompanionTouchListener(CompanionAdRenderer owner, AdRequestItem companion) {
		this.owner = owner;
		this.companion = companion;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP) {
			return false;
		}
		new VastClickListener4(owner, companion).onClick(v);
		return true;
	}
}
