/*
 * Same shape as AdSessionWrapper: an AdListener that only holds an AdProvider.
 */
package com.welrenex;

public class AdSessionWrapperB implements AdListener {

	public final AdProvider adSession;

	public AdSessionWrapperB(final AdProvider adSession) {
		this.adSession = adSession;
	}
}
