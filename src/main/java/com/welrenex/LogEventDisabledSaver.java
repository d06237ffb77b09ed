/*
 * Saves the postitial log-event disabled flag for a client state as the string true or false under
 * the key postitial-logevent-disabled.
 */
package com.welrenex;

public class LogEventDisabledSaver implements Runnable {
    public final boolean disabled;

    public LogEventDisabledSaver(AdConfigLoader.ClientState state, boolean disabled) {
        this.state = state;
        this.disabled = disabled;
    }

    public final AdConfigLoader.ClientState state;

    /**
     * A LoadException from the store is logged and dropped, so the caller gets no sign that the
     * save failed.
     */
    @Override
    public void run() {
        try {
            ((AdConfigLoader.ClientState) null).getStore(state).put("postitial-logevent-disabled", String.valueOf(disabled));
        } catch (LoadException e) {
            AdConfigLoader.getLog().warnError("ERROR saving property", e);
        }
    }
}
