/*
 * Loads the close button image and posts a DrawableSetter3 through the given handler, which
 * applies it to the button on that handler's thread. The fetch happens in run and only the view
 * update is handed to the handler, so run can execute off the thread that owns the button. A
 * LoadException is logged and the button keeps its current image.
 */
package com.welrenex;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageButton;

public class CloseButtonLoader12 implements Runnable {

	public final VideoControlsFactory owner;
	public final PostitialConfigLoader imageLoader;
	public final Handler handler;
	public final ImageButton closeButton;

	public CloseButtonLoader12(VideoControlsFactory videoControlsFactory,
			PostitialConfigLoader imageLoader, Handler newHandler,
			ImageButton closeButton) {
		owner = videoControlsFactory;
		this.imageLoader = imageLoader;
		handler = newHandler;
		this.closeButton = closeButton;
	}

	@Override
	public void run() {
		try {
			DrawableHolder im = (DrawableHolder) imageLoader.forwardDemoLoader.get();
			final BitmapDrawable drawable = im.getDrawable();
			handler.post(new DrawableSetter3(this, drawable));
		} catch (LoadException e) {
			VideoControlsFactory.getLog().warnError("<VideoAdInflater><5>, couldn't load close", e);
		}

	}

}
