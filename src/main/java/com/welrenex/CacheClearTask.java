package com.welrenex;

/**
 * The click listener of an MRAID page: a link tap fires the ad's click trackers.
 */
public class CacheClearTask implements Mapper<Void, Void> {

	public final MraidWebViewClient owner;

	public CacheClearTask(MraidWebViewClient owner) {
		this.owner = owner;
	}

	@Override
	public Void apply(Void input) {
		MraidAd.fireTrackingUrls(owner.container);
		return null;
	}
}
