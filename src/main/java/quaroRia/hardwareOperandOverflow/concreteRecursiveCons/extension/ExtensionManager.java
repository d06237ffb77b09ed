package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.extension;

import android.app.Activity;
import android.os.Bundle;

/**
 * Lifecycle hooks for game extensions. No extension in this app needs them yet.
 */
public class ExtensionManager {

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public static void onDestroy() {
    }
}
