/*
 * Loads a close button image and hands it to the handler's thread to set on the button. It reads
 * the drawable from the config loader's rewindDemoLoader as a DrawableHolder and posts a
 * CloseImageSetter with it. A LoadException is logged and the button keeps its current image.
 */
package com.welrenex;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageButton;

public class CloseButtonLoader10 implements Runnable{
	
	private final Handler handler;
	private final VideoControlsFactory inflater;
	public final ImageButton closeButton;
	private final PostitialConfigLoader source;
	public CloseButtonLoader10(VideoControlsFactory inflater,
			PostitialConfigLoader source, Handler handler, ImageButton closeButton) {

		this.inflater = inflater;
		this.source=source;
		this.handler=handler;
		this.closeButton=closeButton;
	}

	@Override
	public void run() {
		try {
			
			final DrawableHolder h= (DrawableHolder) source.rewindDemoLoader.get();
			
			
			final BitmapDrawable play=h.getDrawable();
			// The image is set by a task posted to the handler instead of here, because this
			// runnable may be executing off the thread that owns the button.
			handler.post(new CloseImageSetter(this,play));

		} catch (LoadException e) {
			VideoControlsFactory.getLog().warnError("<VideoAdInflater><3>, couldn't load close", e);
		}
	}

}
