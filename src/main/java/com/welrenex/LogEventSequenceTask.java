/*
 * Runnable that stores the given sequence number, as a string, under the postitial log-event key
 * in the owner's properties; a LoadException from put is logged.
 */
package com.welrenex;

public class LogEventSequenceTask implements Runnable {
    private final LogEventSequence owner;
    private final int sequence;

    public LogEventSequenceTask(LogEventSequence owner, int sequence) {
        this.owner = owner;
        this.sequence = sequence;
    }

    @Override
    public void run() {
        try {
            owner.properties.put("postitial-logevent-sequence", String.valueOf(sequence));
        } catch (LoadException exception) {
            AdClient.getLogger().warnError("ERROR", exception);
        }
    }
}
