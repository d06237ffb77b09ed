package com.welrenex;

/**
 * Foreground reports a cancelled launch; background reports started, shown and done, in that order,
 * so the show goes through ShowGate with or without the home key.
 */
public class PostitialMonitor implements ActivityMonitor.ActivityMonitorListener {
    public final PostitialManager manager;
    public final PostitialCallbacks callbacks;

    public PostitialMonitor(PostitialManager manager, PostitialCallbacks callbacks) {
        this.manager = manager;
        this.callbacks = callbacks;
    }

    @Override
    public void onForeground() {
        PostitialManager.getLogger().info("postitial launch cancelled monitor");
        callbacks.onLaunchCancelled();
    }

    @Override
    public void onBackground() {
        PostitialManager.getLogger().info("postitial launch triggered monitor");
        callbacks.onLaunchStarted();
        callbacks.onLaunchShown();
        callbacks.done();
    }
}
