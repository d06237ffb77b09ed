/*
 * When run, dismisses the ad of the click handler's owner through AdContext.
 */
package com.welrenex;

public class ViewDismissRunnable implements Runnable {
    public final ClickHandler handler;

    public ViewDismissRunnable(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        AdContext.dismissAd(handler.owner);

    }
}
