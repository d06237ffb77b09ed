/*
 * Callback interface whose single method signals that an action has finished.
 */
package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.designArgu;

public interface ActionCallback {
    void onFinished();
}
