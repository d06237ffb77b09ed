/*
 * Holds an AdProvider as an AdListener and declares no behaviour of its own.
 */
package com.welrenex;

public class AdSessionWrapper implements AdListener {

	public final AdProvider adSession;

	public AdSessionWrapper(final AdProvider adSession) {
		this.adSession = adSession;
	}
}
