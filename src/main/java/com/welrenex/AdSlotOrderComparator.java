package com.welrenex;

import java.util.Comparator;

/**
 * Orders a placement's ad sources for the waterfall: lowest priority number first.
 */
public class AdSlotOrderComparator implements Comparator<AdSlotConfig> {

	public final AdConfigLoader.ClientState state;

	public AdSlotOrderComparator(AdConfigLoader.ClientState state) {
		this.state = state;
	}

	@Override
	public int compare(AdSlotConfig a, AdSlotConfig b) {
		return Integer.compare(a.getPriority(), b.getPriority());
	}
}
