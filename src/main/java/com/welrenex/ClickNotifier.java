package com.welrenex;

public class ClickNotifier implements Runnable {

    public final InterstitialPropertyListener source;

    @Override
    public void run() {
        // Assumes the interstitial has a click listener. A null one throws NullPointerException.
        InterstitialAd.getClickListener(source.interstitial).adClicked();
    }

    public ClickNotifier(InterstitialPropertyListener source) {
        super();
        this.source = source;
    }

}
