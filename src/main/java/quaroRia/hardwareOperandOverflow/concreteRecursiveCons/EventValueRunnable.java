package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

final class EventValueRunnable implements Runnable {
    final String eventName;
    final String eventValue;
    final int useTime;

    EventValueRunnable(final String eventName, final String eventValue, final int useTime) {
        this.eventName = eventName;
        this.eventValue = eventValue;
        this.useTime = useTime;
    }

    public void run() {
        contAtomicSu.paletteMacrSearch(this.eventName, this.eventValue, this.useTime);
    }
}
