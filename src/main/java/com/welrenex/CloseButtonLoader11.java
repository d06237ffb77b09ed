/*
 * Loads a drawable from the config loader's pauseDemoLoader on the thread that runs it, then posts
 * a DrawableSetter2 to the given handler to apply it. A LoadException is logged and nothing is
 * posted.
 */
package com.welrenex;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageButton;

public class CloseButtonLoader11 implements Runnable {

	public final VideoControlsFactory owner;
	public final PostitialConfigLoader source;
	public final Handler handler;
	public final ImageButton closeButton;
	
	public CloseButtonLoader11(VideoControlsFactory owner, PostitialConfigLoader source, Handler handler, ImageButton closeButton) {
		this.owner = owner;
		this.source = source;
		this.handler = handler;
		this.closeButton = closeButton;
	}

	@Override
	public void run() {
		try {
			BitmapDrawable drawable = ((DrawableHolder) source.pauseDemoLoader.get()).getDrawable();
			
			handler.post(new DrawableSetter2(this, drawable));
		} catch (LoadException e) {
			VideoControlsFactory.getLog().warnError("<VideoAdInflater><4>, couldn't load close", e);
		}
	}
}
