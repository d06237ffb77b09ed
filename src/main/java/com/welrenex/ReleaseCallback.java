package com.welrenex;

public class ReleaseCallback implements Mapper<Void, Void> {

    public final VastWebViewClient owner;

    public ReleaseCallback(VastWebViewClient owner) {
        this.owner = owner;

    }

    @Override
    public Void apply(Void argument) {

        WebAdView.sendClickTrackers(owner.container);
        return null;
    }
}
