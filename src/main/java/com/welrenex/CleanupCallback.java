package com.welrenex;

public class CleanupCallback implements Mapper {

    public final VastWebViewClient owner;

    public CleanupCallback(VastWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public Object apply(Object argument) {

        WebAdView.forwardProgressBar(owner.container, owner.urlHandler);

        return null;
    }
}
