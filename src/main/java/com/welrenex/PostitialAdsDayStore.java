/*
 * Saves the ads-per-day number for a client state as its decimal string under the key
 * postitial-ads-day, so 3 is stored as "3".
 */
package com.welrenex;

public class PostitialAdsDayStore implements Runnable {
    public final int adsPerDay;

    public PostitialAdsDayStore(AdConfigLoader.ClientState state, int adsPerDay) {
        this.state = state;
        this.adsPerDay = adsPerDay;
    }

    public final AdConfigLoader.ClientState state;

    /**
     * A LoadException while saving is logged as a warning and not rethrown.
     */
    @Override
    public void run() {
        try {
            ((AdConfigLoader.ClientState)null).getStore(state).put("postitial-ads-day", String.valueOf(adsPerDay));
        } catch (LoadException e) {
            AdConfigLoader.getLog().warnError("ERROR saving property", e);
        }
    }
}
