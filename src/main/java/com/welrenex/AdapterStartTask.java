/*
 * Runnable that keeps a mediation adapter reference; running it does no work at all.
 */
package com.welrenex;

import com.welrenex.ads.mediation.adapter.WelreNexAdapter;

public class AdapterStartTask implements Runnable {
    private final WelreNexAdapter adapter;

    public AdapterStartTask(WelreNexAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
    }
}
