// Stand-in for the OM SDK's VideoEvents: a session's video playback signals, recorded in the
// session's event list.
package com.iab.omid.library.iqzone.adsession.video;

import com.iab.omid.library.iqzone.adsession.AdSession;

public final class VideoEvents {

	public final AdSession session;
	public VastProperties properties;
	public float duration;
	public float volume;

	private VideoEvents(AdSession session) {
		this.session = session;
	}

	public static VideoEvents createVideoEvents(AdSession session) {
		if (session == null) {
			throw new IllegalArgumentException("AdSession is null");
		}
		if (session.started) {
			throw new IllegalStateException("AdSession is started");
		}
		return new VideoEvents(session);
	}

	public void loaded(VastProperties properties) {
		this.properties = properties;
		session.events.add("loaded");
	}

	public void start(float duration, float volume) {
		if (duration <= 0 || volume < 0 || volume > 1) {
			throw new IllegalArgumentException("bad duration or volume");
		}
		this.duration = duration;
		this.volume = volume;
		session.events.add("start " + (int) duration);
	}

	public void firstQuartile() {
		session.events.add("firstQuartile");
	}

	public void midpoint() {
		session.events.add("midpoint");
	}

	public void thirdQuartile() {
		session.events.add("thirdQuartile");
	}

	public void complete() {
		session.events.add("complete");
	}
}
