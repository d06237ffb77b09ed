// Stand-in for the TopOn ad SDK's ATInterstitial: load() answers on the main thread (loaded, or failed when
// ATSDK.failLoads is set); a show of a ready ad calls back shown, video start, video end, close.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.network.sigmob.SigmobATLocalSetting;

public class ATInterstitial {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ATAdInfo info;
    private ATInterstitialListener listener;
    private boolean ready;

    public ATInterstitial(Context context, String unitId) {
        info = new ATAdInfo(unitId);
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    /** A setting for one mediated network; the stand-in mediates none, so it changes nothing. */
    public void addSetting(int networkId, SigmobATLocalSetting setting) {
    }

    public void load() {
        main.post(() -> {
            ready = !ATSDK.failLoads;
            if (listener == null) return;
            if (ready) listener.onInterstitialAdLoaded();
            else listener.onInterstitialAdLoadFail(ATSDK.NO_AD);
        });
    }

    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) return;
        ready = false;
        ATInterstitialListener l = listener;
        main.post(() -> {
            l.onInterstitialAdShow(info);
            l.onInterstitialAdVideoStart(info);
            l.onInterstitialAdVideoEnd(info);
            l.onInterstitialAdClose(info);
        });
    }
}
