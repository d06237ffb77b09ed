// Stand-in for the OM SDK's AdEvents: a session's impression signal.
package com.iab.omid.library.iqzone.adsession;

public final class AdEvents {

	public final AdSession session;

	private AdEvents(AdSession session) {
		this.session = session;
	}

	public static AdEvents createAdEvents(AdSession session) {
		if (session == null) {
			throw new IllegalArgumentException("AdSession is null");
		}
		return new AdEvents(session);
	}

	public void impressionOccurred() {
		session.record("impression");
	}
}
