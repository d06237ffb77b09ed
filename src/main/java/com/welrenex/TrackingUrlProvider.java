/*
 * Each get returns the AdConfig api key; the AdClient source is only stored.
 */
package com.welrenex;

public class TrackingUrlProvider extends ValueHolder<String> {

	public final AdClient source;
	public final AdConfig adInfo;

	public TrackingUrlProvider(AdClient source, AdConfig adInfo) {
		this.source = source;
		this.adInfo = adInfo;
	}

	@Override
	public String get() {
        return adInfo.getApiKey();
	}

}
