package com.welrenex;

import android.net.Uri;
import android.os.Handler;
import android.widget.RelativeLayout;

/**
 * URL video, on the main thread once the video is cached: builds the player into the ad's layout
 * with the click handler, and queues the ad's show work (impressions, then the playback start)
 * until the ad is shown.
 */
public class RenderSetupTask implements Runnable {

	public final VideoLoadTask owner;
	public final String sourceUrl;
	public final Handler handler;
	public final String label;
	public final RelativeLayout container;
	public final RelativeLayout.LayoutParams containerParams;

	public RenderSetupTask(VideoLoadTask owner, String clickUrl, Handler handler, String endcardUrl, RelativeLayout container,
			RelativeLayout.LayoutParams containerParams) {
		this.owner = owner;
		this.sourceUrl = clickUrl;
		this.handler = handler;
		this.label = endcardUrl;
		this.container = container;
		this.containerParams = containerParams;
	}

	@Override
	public void run() {
		AdLoaderActivity ad = owner.owner;
		VideoPlayer player = new VideoPlayer(AdLoaderActivity.getContext(ad), AdLoaderActivity.getAdConfig(ad),
				Uri.fromFile(AdLoaderActivity.getCacheFile(ad)), new VoidResultDropper(this), AdLoaderActivity.getLayout(ad), handler,
				AdLoaderActivity.getExecutorService(ad), null, null, null, null, 0, false);
		AdData video = (AdData) AdLoaderActivity.getLayout(ad).findViewById(ResourceIds.AD_VIEW);
		player.setCompletionCallback(new VideoClickHandler2(this, video, player));
		AdLoaderActivity.showAd(ad, container, video);
		AdLoaderActivity.getLoader(ad).execute(new RenderStartTask(this, video, player));
	}
}
