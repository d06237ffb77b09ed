/*
 * Supplies a string on demand: each get reads the api key from the AdConfig, and the
 * AdClientManager source is only stored.
 */
package com.welrenex;

public class AdUrlProvider extends ValueHolder<String> {

	public final AdClientManager source;
	public final AdConfig adInfo;
	
	public AdUrlProvider(AdClientManager source, AdConfig adInfo) {
		this.source = source;
		this.adInfo = adInfo;
	}

	@Override
	public String get() {
		final String apiKey = adInfo.getApiKey();


		return apiKey;
	}

}
