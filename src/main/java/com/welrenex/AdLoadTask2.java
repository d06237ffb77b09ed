package com.welrenex;

/**
 * Sends the load beacon for the activity's URL, then tells the rewarded view that the video
 * finished successfully.
 */
public class AdLoadTask2 implements Runnable {
    private final AdPresentationHandler owner;

    public AdLoadTask2(AdPresentationHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ConnectivityChecker connectivityChecker2 = new ConnectivityChecker(AdLoaderActivity.getContext(owner.owner));
        AdLoader adLoader2 = AdLoaderActivity.getAdLoader(owner.owner);
        String intentUrl2 = AdLoaderActivity.getProperties(owner.owner).getUrl();
        BeaconSender.send(connectivityChecker2, adLoader2.load(intentUrl2), (String) owner.owner.getExtras().get("USER_AGENT"));
        owner.rewardedView.onVideoFinished(true);
    }
}
