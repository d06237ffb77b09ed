package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.startup;

import android.app.Activity;
import android.os.Bundle;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.moPoll.NetworkUtils;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.prefs.PrefsStore;

/**
 * Start-up work: the preferences and the SIM state poll.
 */
public class StartupModule {

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        PrefsStore.init(activity);
        NetworkUtils.startSimPolling(activity, savedInstanceState);
    }
}
