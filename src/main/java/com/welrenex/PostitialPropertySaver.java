package com.welrenex;

import com.welrenex.AdConfigLoader.ClientState;

/**
 * Stores the flag as "true" or "false" under "postitial-ads-enabled". A LoadException is logged,
 * not rethrown.
 */
public class PostitialPropertySaver implements Runnable {

	public final ClientState states;
	public final boolean postitialEnabled;

	public PostitialPropertySaver(final ClientState states, final boolean postitialEnabled) {
		this.states = states;
		this.postitialEnabled = postitialEnabled;
	}
	
	@Override
	public void run() {
		try {
			ClientState.getStore(states).put("postitial-ads-enabled",	String.valueOf(postitialEnabled));
		} catch (LoadException e) {
			AdConfigLoader.getLog().warnError("ERROR saving property", e);
		}
	}

}
