package com.welrenex;

import java.util.Map;

/**
 * The record of an OAuth request engine (2): the ad request and the OAuth request that precedes it.
 */
public class OauthEngine extends AdEventRecord {

	public final TrackingEvent oauthRequest;

	public OauthEngine(int requestEngine, int renderEngine, TrackingEvent request, TrackingEvent oauthRequest, Map<String, String> strip) {
		super(requestEngine, renderEngine, request, strip);
		this.oauthRequest = oauthRequest;
	}
}
