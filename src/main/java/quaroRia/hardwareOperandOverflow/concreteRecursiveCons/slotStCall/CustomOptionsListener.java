package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.slotStCall;

/**
 * Told when the game's C++ side has set the app's custom options.
 */
public interface CustomOptionsListener {
    void setAppCustomOptions();
}
