/*
 * Runnable that hands the listener to the loader's onResult; a HighlanderException from that call
 * is logged through AdProvider's logger and not rethrown.
 */
package com.welrenex;

public class AdLoadRunnable implements Runnable {
    public final AdProvider provider;
    public final AbstractAdLoader loader;
    public final AdEventListener listener;

    public AdLoadRunnable(AdProvider provider, AbstractAdLoader loader, AdEventListener listener) {
        this.provider = provider;
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            this.loader.onResult(this.listener);
        } catch (HighlanderException e) {
            AdProvider.getLog().warnError("ERROR creating ad ", e);
        }
    }
}
