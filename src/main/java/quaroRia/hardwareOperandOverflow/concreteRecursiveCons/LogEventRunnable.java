package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

import quaroRia.priConc.onlineRobustness.asCommunication;

/**
 * Sends the game's event to the analytics as a custom event with the JSON as its label.
 */
final class LogEventRunnable implements Runnable {
    final String eventTag;
    final String jsonParams;

    LogEventRunnable(String eventTag, String jsonParams) {
        this.eventTag = eventTag;
        this.jsonParams = jsonParams;
    }

    public void run() {
        asCommunication.optionPro(this.eventTag, this.jsonParams);
    }
}
