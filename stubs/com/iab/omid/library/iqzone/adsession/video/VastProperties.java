// Stand-in for the OM SDK's VastProperties: a video ad's skip offset, autoplay and position.
package com.iab.omid.library.iqzone.adsession.video;

public final class VastProperties {

	public final boolean skippable;
	public final float skipOffset;
	public final boolean autoPlay;
	public final Position position;

	private VastProperties(boolean skippable, float skipOffset, boolean autoPlay, Position position) {
		this.skippable = skippable;
		this.skipOffset = skipOffset;
		this.autoPlay = autoPlay;
		this.position = position;
	}

	public static VastProperties createVastPropertiesForSkippableVideo(float skipOffset, boolean autoPlay, Position position) {
		if (position == null) {
			throw new IllegalArgumentException("Position is null");
		}
		return new VastProperties(true, skipOffset, autoPlay, position);
	}
}
