/*
 * Reports a loaded interstitial to whichever of the adapter's two listeners is set: the mediation
 * listener, the custom-event listener, or both.
 */
package com.welrenex;

import android.util.Log;

public class InterstitialLoadedNotifier implements Runnable {

    public final AdapterEventsListener owner;

    @Override
    public void run() {
        try {
            // The two listeners are checked separately, so one, both or neither are told. A throw
            // is logged and not rethrown, and a throw from the first call skips the second.
            if (owner.adapter.currentInterstitialMediationListener != null) {
                owner.adapter.currentInterstitialMediationListener.onAdLoaded(owner.adapter);
            }
            if (owner.adapter.currentCustomEventInterstitialListener != null) {
                owner.adapter.currentCustomEventInterstitialListener.onAdLoaded();
            }

        } catch (Throwable t) {
            Log.e("ERROR:", "failed", t);
        }
    }

    public InterstitialLoadedNotifier(AdapterEventsListener owner) {
        super();
        this.owner = owner;
    }

}
