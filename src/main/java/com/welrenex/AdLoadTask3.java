/*
 * Runnable that prepares video ad playback. It builds an empty container centered in its parent
 * and a VideoPlayer for the Uri and layout. It sets a new VideoAdController as the owner's
 * companion and gives the player a click handler as its completion callback. Starting is deferred
 * to a VideoStartRunnable queued on the owner's primary tracker executor.
 */
package com.welrenex;

import android.net.Uri;
import android.os.Handler;
import android.widget.RelativeLayout;

public class AdLoadTask3 implements Runnable {

	public final VastAdController owner;
	public final Uri uri;
	public final RelativeLayout layout;
	public final Handler handler;
	public final String url;
	public final AdEventListener listener;

	@Override
	public void run() {
		// Wrap-content size with centering; these params and the container are handed unchanged to
		// VideoStartRunnable.
		final RelativeLayout.LayoutParams adDataParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adDataParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		final RelativeLayout dataContainer = new RelativeLayout(VastAdController.getContext(this.owner));
		dataContainer.setLayoutParams(adDataParams);

		VideoPlayer host = new VideoPlayer(VastAdController.getContext(this.owner), VastAdController.getAdRequest(this.owner), this.uri, new NullResultTask(this),
				this.layout, this.handler, VastAdController.getExecutorService(this.owner), null, 0, false);

		// The cast expects an AdData view with this id in the layout.
		final AdData adData = (AdData) this.layout.findViewById(ResourceIds.adDataId);

		// Set before the click handler is built, because that handler reads the companion back
		// through getCompanion.
		VastAdController.setCompanion(this.owner, new VideoAdController((String) this.owner.getSafeParams().get("USER_AGENT"), adData, null, this.owner.vastDocument,
				VastAdController.getContext(this.owner), VastAdController.getSharedExecutor(), VastAdController.getVideoEvents(this.owner), VastAdController.getTrackerSender(this.owner)));

		host.setCompletionCallback(this.owner.new VideoClickHandler(this.url, VastAdController.getCompanion(this.owner), this.layout, this.listener, host));
		VastAdController.getPrimaryTracker(this.owner).execute(new VideoStartRunnable(this, host, adData, dataContainer, adDataParams));
	}

	public AdLoadTask3(final VastAdController owner, final Uri uri, final RelativeLayout layout, final Handler handler, final String url, final AdEventListener listener) {
		this.owner = owner;
		this.uri = uri;
		this.layout = layout;
		this.handler = handler;
		this.url = url;
		this.listener = listener;
	}
}
