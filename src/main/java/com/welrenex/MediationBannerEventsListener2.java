/*
 * Bridges ad events to an AdMob mediation banner listener. Each event is posted to the main looper
 * as its own task. Click, dismiss, failure, impression and load each map to a notifier, dismiss
 * and impression also log a line, and the two video events do nothing.
 */
package com.welrenex;

import android.os.Looper;

import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.welrenex.ads.mediation.adapter.WelreNexAdapter;
import com.welrenex.android.AdEventsListener;

public class MediationBannerEventsListener2 implements AdEventsListener {
    public final WelreNexAdapter adapter;
    public final MediationBannerListener listener;

    public MediationBannerEventsListener2(WelreNexAdapter adapter, MediationBannerListener view) {
        this.adapter = adapter;
        this.listener = view;
    }

    @Override
    public void adClicked() {
        // A fresh handler per event is enough, because posting only queues the task on the main
        // looper.
        new SafeHandler(Looper.getMainLooper()).post(new BannerClickTask2(this, listener));
    }

    @Override
    public void adDismissed() {
        WelreNexAdapter.logger.info("admob adapter dismissed banner 2");
        new SafeHandler(Looper.getMainLooper()).post(new AdClosedNotifier(this));
    }

    @Override
    public void adFailedToLoad() {
        new SafeHandler(Looper.getMainLooper()).post(new AdFailedNotifier(this));
    }

    @Override
    public void adImpression() {
        WelreNexAdapter.logger.info("admob adapter impression banner mediation");
        // An impression is reported to the mediation side as the banner opening.
        new SafeHandler(Looper.getMainLooper()).post(new AdOpenedNotifier(this));
    }

    @Override
    public void adLoaded() {
        new SafeHandler(Looper.getMainLooper()).post(new AdLoadCallbackRunner(this));
    }

    @Override
    public void videoCompleted(boolean b) {

    }

    @Override
    public void videoStarted() {

    }
}
