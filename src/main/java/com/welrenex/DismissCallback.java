package com.welrenex;

public class DismissCallback implements Mapper<Void,VideoPlayerHost> {
    public final InterstitialSetupTask owner;

    public DismissCallback(InterstitialSetupTask interstitialSetupTask) {
        owner=interstitialSetupTask;
    }

    /**
     * Stops the progress tracker of the owner's video when one exists, and always returns null.
     */
    @Override
    public Void apply(VideoPlayerHost videoPlayerHost) {
        if(VideoAdController2.getProgressTracker(owner.owner.video)!=null) {
            VideoAdController2.getProgressTracker(owner.owner.video).stop();
        }
        return null;
    }
}
