package com.welrenex;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageButton;

/**
 * Loads the close button image off the handler's thread, then hands it to the handler for the view
 * update.
 */
public class CloseButtonLoader9 implements Runnable {

	public final VideoControlsFactory inflater;
	public final PostitialConfigLoader imageSource;
	public final Handler handler;
	public final ImageButton closeButton;
	
	public CloseButtonLoader9(final VideoControlsFactory inflater,
			final PostitialConfigLoader imageSource,
			final Handler handler,
			final ImageButton closeButton){
		this.inflater = inflater;
		this.imageSource = imageSource;
		this.handler = handler;
		this.closeButton = closeButton;
	}
	
	@Override
	public void run() {
		// On a LoadException nothing is posted and the button keeps its current drawable; the
		// error is only logged.
		try {

			BitmapDrawable drawable = ((DrawableHolder) imageSource.demoInfoLoader.get()).getDrawable();
			handler.post(new DrawableSetter( this, drawable));

		} catch (LoadException e) {
			VideoControlsFactory.getLog().warnError("<VideoAdInflater><2>, couldn't load close", e);
		}
	}

}
