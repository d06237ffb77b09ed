package com.welrenex;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * The web ad's touch listener: records the tap points and, with MANUAL_CLICKTHROUGH, makes a tap
 * the click-through itself (click trackers, CLICK_PROPERTY opened).
 */
public class ManualClickTouchListener extends DefaultTouchListener {

	public final boolean manual;
	public final AdEventListener listener;
	public final ValueHolder<RelativeLayout> viewHolder;

	public ManualClickTouchListener(WebAdView owner, boolean manual, AdEventListener listener, ValueHolder<RelativeLayout> viewHolder) {
		super(owner);
		this.manual = manual;
		this.listener = listener;
		this.viewHolder = viewHolder;
	}

	@Override
	public void onTap(View v) {
		if (manual) {
			WebAdView.forwardManualClickthrough(owner, listener, viewHolder);
		}
	}
}
