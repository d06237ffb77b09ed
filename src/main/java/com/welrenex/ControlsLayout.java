package com.welrenex;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The player's root layout: gives the volume keys to the factory's key listener (the player's
 * onVolumeKey), once per press.
 */
public class ControlsLayout extends RelativeLayout {

	public final VideoControlsFactory factory;

	public ControlsLayout(VideoControlsFactory factory, Context context) {
		super(context);
		this.factory = factory;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		View.OnKeyListener listener = VideoControlsFactory.getKeyListener(factory);
		int code = event.getKeyCode();
		if (listener != null && (code == KeyEvent.KEYCODE_VOLUME_UP || code == KeyEvent.KEYCODE_VOLUME_DOWN)) {
			return event.getAction() != KeyEvent.ACTION_DOWN || listener.onKey(this, code, event);
		}
		return super.dispatchKeyEvent(event);
	}
}
