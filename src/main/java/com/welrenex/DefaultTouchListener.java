package com.welrenex;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Records where a tap on a web ad went down and up (in the ad and on the screen) for the click
 * coordinate macros.
 */
public class DefaultTouchListener implements View.OnTouchListener {

	public final WebAdView owner;
	public PointF down, downRaw;

	public DefaultTouchListener(WebAdView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				owner.initState();
				down = WebAdView.mapTouchPoint(owner, v, event);
				downRaw = ClickTracker.toScreenPoint(v, event);
			} else if (event.getAction() == MotionEvent.ACTION_UP && down != null) {
				// ClickPoints order: down and up in the ad, then down and up on the screen.
				WebAdView.forwardGesture(owner, down, WebAdView.mapTouchPoint(owner, v, event), downRaw, ClickTracker.toScreenPoint(v, event));
				onTap(v);
			}
		} catch (Throwable t) {
			WebAdView.getLog().warnError("ERROR:", t);
		}
		return false;
	}

	public void onTap(View v) {
	}
}
