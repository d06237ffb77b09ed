/*
 * Runs the impression URLs from the controller's config through the close handler's replaceAll. It
 * passes the result, with a connectivity checker and the USER_AGENT parameter, to
 * BeaconSender.send.
 */
package com.welrenex;

public class UserAgentRunnable implements Runnable {
    public final VideoAdController2 owner;

    public UserAgentRunnable(VideoAdController2 owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        // Sends the impression beacons (IMP_URL...), passing the USER_AGENT extra
        // along.
        BeaconSender.send(new ConnectivityChecker(VideoAdController2.getContext(owner)), VideoAdController2.getCloseHandler(owner).replaceAll(VideoAdController2.getConfig(owner).getImpressionUrls()), (String) owner.getSafeParams().get("USER_AGENT"));


    }
}
