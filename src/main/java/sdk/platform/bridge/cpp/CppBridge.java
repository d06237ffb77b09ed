package sdk.platform.bridge.cpp;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.slotStCall.CustomOptionsListener;

/**
 * Calls from the game's C++ side: setAppCustomOptions, once the game has set its custom options,
 * reaches the listener the ad manager registered.
 */
public class CppBridge {
    private static CustomOptionsListener optionListener;

    public static void setCppSetOptionListener(CustomOptionsListener listener) {
        optionListener = listener;
    }

    public static void setAppCustomOptions() {
        if (optionListener != null) {
            optionListener.setAppCustomOptions();
        }
    }
}
