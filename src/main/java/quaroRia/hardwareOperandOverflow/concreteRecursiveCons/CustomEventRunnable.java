/*
 * Queued by contAtomicSu.reportEvent(String, String); when run, it passes its stored type and JSON
 * string to the native objeImmutabilityCustom.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

final class CustomEventRunnable implements Runnable {
    final String customEventType;
    final String name;

    CustomEventRunnable(final String type, final String name) {
        this.customEventType = type;
        this.name = name;
    }

    public void run() {
        contAtomicSu.objeImmutabilityCustom(this.customEventType,
                this.name);
    }
}
