package com.welrenex;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

/**
 * The play button: hands a click to onClick, once per second at most.
 */
public class DebouncedClickListener implements View.OnClickListener {

	public final VideoPlayer player;
	public final Mapper<Void, Void> onClick;
	public final ViewGroup container;
	public final Context context;
	public final Handler handler;
	public long lastClick;

	public DebouncedClickListener(VideoPlayer player, Mapper<Void, Void> onClick, ViewGroup container, Context context, Handler handler) {
		this.player = player;
		this.onClick = onClick;
		this.container = container;
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void onClick(View v) {
		long now = SystemClock.uptimeMillis();
		if (lastClick != 0 && now - lastClick < 1000) {
			return;
		}
		lastClick = now;
		onClick.apply(null);
	}
}
