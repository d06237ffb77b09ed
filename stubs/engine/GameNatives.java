// Stand-in for the game's C++ side: a Robolectric shadow of contAtomicSu's native methods, where
// events reach the game. Each call lands here and is printed and logged (tag "cpp") with its
// arguments. Registered in src/test/resources/robolectric.properties.
package engine;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

@Implements(contAtomicSu.class)
public class GameNatives {
    public static final String TAG = "cpp";

    @Implementation
    protected static void constructQuaIn(String eventName, int isBackground) {
        land(eventName + " " + isBackground);
    }

    @Implementation
    protected static void objeImmutabilityCustom(String eventName, String json) {
        land(eventName + " " + json);
    }

    @Implementation
    protected static void paletteMacrSearch(String eventName, String value, int useTime) {
        land(eventName + " " + value + " " + useTime);
    }

    static void land(String event) {
        System.out.println("C++ <- " + event);
        Log.i(TAG, event);
    }
}
