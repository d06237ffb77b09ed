package com.welrenex;

/**
 * A built ad, as the engine and the presenters see it: whether it expires once loaded, its
 * session properties, its view and the listener its presenter reports to. The renderers add the
 * rest.
 */
public interface BannerAdController extends AdListener {

	boolean isLoaded();

	ObservableStringMap getSession();

	ViewWrapper getConfig();

	TimedEntry getAdapter();

	LifecycleListener getListener();
}
