package com.welrenex;

/**
 * A built ad, as the engine sees it: whether it expires once loaded. The renderers add the rest.
 */
public interface BannerAdController extends AdListener {

	boolean isLoaded();
}
