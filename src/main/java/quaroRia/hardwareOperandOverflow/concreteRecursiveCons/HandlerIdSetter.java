/*
 * When run, copies its handler id into the static DialogHelper.callbackHandler field.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons;

final class HandlerIdSetter implements Runnable {
    final int handlerId;

    HandlerIdSetter(int handlerId) {
        this.handlerId = handlerId;
    }

    public void run() {
        DialogHelper.callbackHandler = this.handlerId;
    }
}
