// Stand-in for the OM SDK's AdSessionConfiguration: who reports impressions and video events.
package com.iab.omid.library.iqzone.adsession;

public final class AdSessionConfiguration {

	public final Owner impressionOwner;
	public final Owner videoEventsOwner;
	public final boolean isolateVerificationScripts;

	private AdSessionConfiguration(Owner impressionOwner, Owner videoEventsOwner, boolean isolateVerificationScripts) {
		this.impressionOwner = impressionOwner;
		this.videoEventsOwner = videoEventsOwner == null ? Owner.NONE : videoEventsOwner;
		this.isolateVerificationScripts = isolateVerificationScripts;
	}

	public static AdSessionConfiguration createAdSessionConfiguration(Owner impressionOwner, Owner videoEventsOwner, boolean isolateVerificationScripts) {
		if (impressionOwner == null || impressionOwner == Owner.NONE) {
			throw new IllegalArgumentException("Impression owner is none");
		}
		return new AdSessionConfiguration(impressionOwner, videoEventsOwner, isolateVerificationScripts);
	}
}
