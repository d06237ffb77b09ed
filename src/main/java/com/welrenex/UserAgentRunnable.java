package com.welrenex;

public class UserAgentRunnable implements Runnable {
    public final VideoAdController2 owner;

    public UserAgentRunnable(VideoAdController2 owner) {

        this.owner = owner;
    }

    @Override
    public void run() {
        // Sends the close beacon built from the configured close URL, passing the USER_AGENT extra
        // along.
        BeaconSender.send(new ConnectivityChecker(VideoAdController2.getContext(owner)), VideoAdController2.getCloseHandler(owner).build(VideoAdController2.getConfig(owner).getCloseUrl()), (String) ((VideoAdController2) owner).getExtras().get("USER_AGENT"));


    }
}
