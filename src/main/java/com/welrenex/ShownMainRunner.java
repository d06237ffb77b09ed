/*
 * Runs on the main looper and triggers WebAdView's shown handling for the host of the ShownRunner
 * that posted it.
 */
package com.welrenex;

public class ShownMainRunner implements Runnable {

    public final ShownRunner shownRunner;

    public ShownMainRunner(ShownRunner shownRunner) {
        this.shownRunner = shownRunner;
    }

    @Override
    public void run() {
        WebAdView.getLog().info("shown runner running main");
        WebAdView.runOnShown(shownRunner.host);
    }
}
