/*
 * When the video player calls back, stops the progress tracker of the controller reached through
 * the owning setup task's owner chain; does nothing if there is no tracker.
 */
package com.welrenex;

public class DismissCallback implements Mapper<Void,VideoPlayer> {
    public final InterstitialSetupTask owner;

    public DismissCallback(InterstitialSetupTask interstitialSetupTask) {
        owner=interstitialSetupTask;
    }

    @Override
    public Void apply(VideoPlayer videoPlayerHost) {
        if(VideoAdController2.getProgressTracker(owner.owner.owner)!=null) {
            VideoAdController2.getProgressTracker(owner.owner.owner).stop();
        }
        return null;
    }
}
