package com.welrenex;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A click on the custom video's end image: sends the ad's click trackers and the video's click
 * URLs, then opens the click-through URL.
 */
public class VastClickListener implements View.OnClickListener {

	public final CompanionImageLoader owner;

	public VastClickListener(CompanionImageLoader owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		VideoAdController2 ad = owner.owner.poller.owner.owner.owner.owner;
		String userAgent = ad.getSafeParams().get("USER_AGENT");
		ConnectivityChecker ready = new ConnectivityChecker(VideoAdController2.getContext(ad));
		BeaconSender.send(ready, VideoAdController2.getCloseHandler(ad).replaceAll(VideoAdController2.getConfig(ad).getClickUrls()), userAgent);
		BeaconSender.send(ready, VideoAdController2.getCloseHandler(ad).replaceAll(ad.videoConfig.getClickUrls()), userAgent);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.videoConfig.getClickUrl()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		VideoAdController2.getContext(ad).startActivity(intent);
	}
}
