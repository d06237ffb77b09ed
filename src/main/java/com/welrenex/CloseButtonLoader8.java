/*
 * Runnable that fetches a drawable holder from the image source's pipe and posts the bitmap to the
 * handler through SetImageRunnable, which is given the close button via this instance. A
 * LoadException is logged and nothing is posted, so the button keeps its current image.
 */
package com.welrenex;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageButton;

public class CloseButtonLoader8 implements Runnable {

	public final ImageButton closeButton;
	public final Handler handler;
	public final PostitialConfigLoader imageSource;
	public final VideoControlsFactory inflater;

	public CloseButtonLoader8(VideoControlsFactory videoInflater, PostitialConfigLoader app,
			Handler handler, ImageButton closeButton) {
		this.inflater = videoInflater;
		this.imageSource = app;
		this.handler = handler;
		this.closeButton = closeButton;
	}

	@Override
	public void run() {
		try {
			// The cast expects the pipe to yield a DrawableHolder; any other type throws
			// ClassCastException, which this catch does not handle.
			DrawableHolder drawableHolder = (DrawableHolder) this.imageSource.soundDemoLoader.get();
			final BitmapDrawable drawable = drawableHolder.getDrawable();
			this.handler.post(new SetImageRunnable(this, drawable));
		} catch (LoadException e) {
			VideoControlsFactory.getLog().warnError("<VideoAdInflater><1>, couldn't load close", e);
		}
	}

}
