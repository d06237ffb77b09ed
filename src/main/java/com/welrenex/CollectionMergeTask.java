package com.welrenex;

import java.util.Collection;
import java.util.HashSet;

/**
 * A click in the VAST companion WebView: the ad's click URLs and the companion's click trackers,
 * each once, are sent.
 */
public class CollectionMergeTask implements Mapper<Void, Void> {

	public final VastWebViewClient2 owner;

	public CollectionMergeTask(VastWebViewClient2 owner) {
		this.owner = owner;
	}

	@Override
	public Void apply(Void value) {
		VastAdController ad = owner.adContext.renderState.videoStart.owner.owner;
		Collection<String> urls = new HashSet<>(VastAdController.getMacroResolver(ad).getClickUrls());
		urls.addAll(owner.listener.getAdTypePriorities());
		VastAdController.runFireTrackingForClicks(ad, urls);
		return null;
	}
}
