// Stand-in for the Tapjoy SDK's TJPlacement: once connected, requested content is ready on the main thread; a show
// of ready content calls back shown, then dismissed (the user closes the offerwall), and must be requested again.
package com.tapjoy;

import android.util.Log;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean ready;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public void requestContent() {
        Tapjoy.main.post(() -> {
            ready = Tapjoy.connected;
            if (ready) listener.onContentReady(this);
            else Log.i("Tapjoy", "requestContent " + name + " before connect");
        });
    }

    public boolean isContentReady() {
        return ready;
    }

    public void showContent() {
        if (!ready) return;
        ready = false;
        Tapjoy.main.post(() -> {
            listener.onContentShow(this);
            listener.onContentDismiss(this);
        });
    }
}
