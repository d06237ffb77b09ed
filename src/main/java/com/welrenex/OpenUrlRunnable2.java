/*
 * Opens the URL in an outside viewer through an ACTION_VIEW intent flagged FLAG_ACTIVITY_NEW_TASK.
 * Before starting it, forwards the progress bar through the owner and reports the video finished
 * with false, but only when VIDEO_CALLBACKS_SPECIAL is exactly "true".
 */
package com.welrenex;

import android.content.Intent;
import android.net.Uri;

public class OpenUrlRunnable2 implements Runnable {
	
	public final WebAdView owner;
	public final String url;
	public final ValueHolder callbacks;
	public final AdEventListener videoListener;

	public OpenUrlRunnable2(WebAdView owner, String url, ValueHolder callbacks, AdEventListener videoListener) {
		this.owner = owner;
		this.url = url;
		this.callbacks = callbacks;
		this.videoListener = videoListener;
	}

	@Override
	public void run() {
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        WebAdView.forwardProgressBar(owner, callbacks);
        if ("true".equals(owner.getSafeParams().get("VIDEO_CALLBACKS_SPECIAL")))
        {
        	videoListener.onVideoFinished(false);
        }
        WebAdView.getContext(owner).startActivity(intent);
	}
	
}
