package com.welrenex;

/**
 * Hands out the factory that builds a slot's ads.
 */
public interface ItemSource {

	AdRequestFactory get();
}
