package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

final class EventRunnable implements Runnable {
    final String eventName;
    final int isBackground;

    EventRunnable(final String eventName, final int isBackground) {
        this.eventName = eventName;
        this.isBackground = isBackground;
    }

    public void run() {
        contAtomicSu.constructQuaIn(this.eventName, this.isBackground);
    }
}
