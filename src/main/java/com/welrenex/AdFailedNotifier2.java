/*
 * Tells the adapter's mediation listener and native listener, each only when non-null, that the ad
 * failed to load with code 0, and logs any throwable instead of letting it leave run().
 */
package com.welrenex;

import android.util.Log;

public class AdFailedNotifier2 implements Runnable {

    public final WelreNexAdapterListener host;

    public AdFailedNotifier2(WelreNexAdapterListener listener) {
        this.host = listener;
    }

    @Override
    public void run() {
        try {
            // Both calls share one try block, so an exception from the mediation listener skips
            // the native one.
            if (host.adapter.currentNativeMediationListener != null) {
                host.adapter.currentNativeMediationListener.onAdFailedToLoad(host.adapter,
                        0);
            }
            if (host.adapter.currentNativeListener != null) {
                host.adapter.currentNativeListener.onAdFailedToLoad(0);
            }
        } catch (Throwable t) {
            Log.e("ERROR:", "failed", t);
        }
    }
}
