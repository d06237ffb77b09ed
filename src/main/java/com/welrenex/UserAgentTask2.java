/*
 * Sends the web ad view's impression URLs, after its viewability tracker's replaceAll step,
 * through BeaconSender. The user agent is the USER_AGENT entry from the view's params.
 */
package com.welrenex;

public class UserAgentTask2 implements Runnable {

    public final WebAdView adRequest;

    public UserAgentTask2(WebAdView adRequest) {
        this.adRequest = adRequest;
    }

    @Override
    public void run() {
        BeaconSender.send(new ConnectivityChecker(WebAdView.getContext(adRequest)),
         WebAdView.getViewabilityTracker(adRequest).replaceAll(WebAdView.getSettings(adRequest).getImpressionUrls()),
         (String) adRequest.getSafeParams().get("USER_AGENT"));
    }
}
