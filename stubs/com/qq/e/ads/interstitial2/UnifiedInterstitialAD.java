// Stand-in for the GDT ad SDK's UnifiedInterstitialAD (fullscreen): loadFullScreenAD() answers on the main thread
// (onADReceive then onVideoCached, or onNoAD when AdError.failLoads is set); a show of a loaded ad calls back
// opened, exposure, the media listener's video start and complete, then closed. close() and destroy() drop the ad.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Handler main = new Handler(Looper.getMainLooper());
    private UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private boolean loaded;

    public UnifiedInterstitialAD(Activity activity, String appId, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadFullScreenAD() {
        main.post(() -> {
            if (listener == null) return;
            loaded = !AdError.failLoads;
            if (!loaded) {
                listener.onNoAD(AdError.NO_AD);
                return;
            }
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public void showFullScreenAD(Activity activity) {
        if (!loaded || listener == null) return;
        loaded = false;
        UnifiedInterstitialADListener l = listener;
        UnifiedInterstitialMediaListener media = mediaListener;
        main.post(() -> {
            l.onADOpened();
            l.onADExposure();
            if (media != null) {
                media.onVideoStart();
                media.onVideoComplete();
            }
            l.onADClosed();
        });
    }

    /** Nothing stays on screen after a show has called back, so closing only drops a loaded ad. */
    public void close() {
        loaded = false;
    }

    public void destroy() {
        loaded = false;
        listener = null;
        mediaListener = null;
    }
}
