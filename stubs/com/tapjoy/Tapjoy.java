// Stand-in for the Tapjoy SDK's entry point: connect, placements and the user's currency balance, logged under the
// tag "Tapjoy". Callbacks come on the main thread; the balance is the value in Tapjoy.balance (tests set it).
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Hashtable;

public final class Tapjoy {
    /** The user's currency balance the stand-in's server holds. */
    public static int balance;
    static final Handler main = new Handler(Looper.getMainLooper());
    static boolean connected;

    private Tapjoy() {
    }

    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        Log.i("Tapjoy", "connect " + sdkKey);
        main.post(() -> {
            connected = true;
            listener.onConnectSuccess();
        });
        return true;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        int now = balance;
        main.post(() -> listener.onGetCurrencyBalanceResponse("coins", now));
    }
}
