package com.welrenex;

public class ClickNotifier implements Runnable {

    public final InterstitialPropertyListener source;

    @Override
    public void run() {
        // Assumes the presenter has an events listener. A null one throws NullPointerException.
        OverlayAdPresenter.getEventsListener(source.presenter).adClicked();
    }

    public ClickNotifier(InterstitialPropertyListener source) {
        super();
        this.source = source;
    }

}
