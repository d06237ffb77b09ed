package com.welrenex;

/**
 * Sends the click trackers of an ad WebAdRenderer shows.
 */
public class RendererClickTrackers implements Mapper<Void, Void> {

	public final WebAdRenderer owner;

	public RendererClickTrackers(WebAdRenderer owner) {
		this.owner = owner;
	}

	@Override
	public Void apply(Void input) {
		BeaconSender.send(new ConnectivityChecker(WebAdRenderer.getContext(owner)),
				WebAdRenderer.getUrlBuilder(owner).replaceAll(WebAdRenderer.getRequestParams(owner).getClickUrls()), owner.getSafeParams().get("USER_AGENT"));
		return null;
	}
}
