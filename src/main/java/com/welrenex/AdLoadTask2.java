/*
 * Runnable that AdPresentationHandler posts once the ad is done: it fires the close beacons
 * through a ConnectivityChecker, then reports a successful finish to the rewarded view.
 */
package com.welrenex;

import java.util.Collection;

/**
 * Sends the close URLs, then tells the rewarded view that the video
 * finished successfully.
 */
public class AdLoadTask2 implements Runnable {
    public final AdPresentationHandler owner;

    public AdLoadTask2(AdPresentationHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ConnectivityChecker connectivityChecker2 = new ConnectivityChecker(AdLoaderActivity.getContext(owner.owner));
        TimeStampEngine adLoader2 = AdLoaderActivity.getAdLoader(owner.owner);
        // replaceAll fills the placeholders in each close URL before sending, and the user agent
        // comes from the activity's safe params.
        Collection<String> closeUrls = AdLoaderActivity.getProperties(owner.owner).getCloseUrls();
        BeaconSender.send(connectivityChecker2, adLoader2.replaceAll(closeUrls), owner.owner.getSafeParams().get("USER_AGENT"));
        owner.rewardedView.onVideoFinished(true);
    }
}
