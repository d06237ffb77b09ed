/*
 * Implements AdListener while keeping the AdProvider it was created for.
 */
package com.welrenex;

public class AdapterDelegate implements AdListener {
	public final com.welrenex.AdProvider adapter;

	public AdapterDelegate(AdProvider provider) {
		adapter = provider;
	}
}
