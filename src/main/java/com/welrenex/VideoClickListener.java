package com.welrenex;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Collection;
import java.util.HashSet;

/**
 * A tap on the image of a VAST audio ad: the click URLs and the VAST click trackers are sent, each
 * once, the app is told of the click and the click-through opens.
 */
public class VideoClickListener implements View.OnClickListener {

	public final PlayerStartRunnable owner;

	public VideoClickListener(PlayerStartRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		VastAdController ad = owner.mediaAdLoader.adHolder;
		Collection<String> urls = new HashSet<>(VastAdController.getMacroResolver(ad).getClickUrls());
		urls.addAll(ad.vastDocument.getImpressionTrackers());
		VastAdController.runFireTrackingForClicks(ad, urls);
		VastAdController.getListener(ad).adClicked();
		if (owner.url != null) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(owner.url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			VastAdController.getContext(ad).startActivity(intent);
		}
	}
}
