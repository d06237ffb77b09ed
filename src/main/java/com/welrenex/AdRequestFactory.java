package com.welrenex;

import com.welrenex.android.configuration.AdSpec;

import java.util.Map;

/**
 * Builds one ad of a kind for the given request parameters. A BannerAdController is a built ad;
 * any other listener tells why none was built.
 */
public interface AdRequestFactory {

	AdListener create(AdSpec adSpec, Map<String, String> params);
}
