// Stand-in for the GDT ad SDK's UnifiedBannerView: a plain TextView; loadAD() answers on the main thread
// (onADReceive, or onNoAD when AdError.failLoads is set), and a loaded banner calls back onADExposure when it comes
// into view. destroy() stops the callbacks.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends TextView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private UnifiedBannerADListener listener;
    private boolean loaded;

    public UnifiedBannerView(Activity activity, String appId, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(20, 150, 70));
    }

    public void loadAD() {
        main.post(() -> {
            if (listener == null) return;
            loaded = !AdError.failLoads;
            if (!loaded) {
                listener.onNoAD(AdError.NO_AD);
                return;
            }
            setText("GDT banner " + posId);
            listener.onADReceive();
        });
    }

    public void destroy() {
        listener = null;
        loaded = false;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown() && loaded && listener != null) listener.onADExposure();
    }
}
