/*
 * Callbacks for the postitial flow: launch cancelled, shown and started, idle, and done.
 */
package com.welrenex;

public interface PostitialCallbacks {
    void onLaunchCancelled();

    void onLaunchShown();

	void onIdle();

    void onLaunchStarted();

	void done();
}
