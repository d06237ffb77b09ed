// Stand-in for the TopOn ad SDK's ATBannerView: a plain TextView; loadAd() answers on the main thread (loaded, or
// failed when ATSDK.failLoads is set), and a loaded banner calls back onBannerShow when it comes into view.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATBannerView extends TextView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String unitId;
    private ATBannerListener listener;
    private boolean loaded;

    public ATBannerView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(230, 120, 0));
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            loaded = !ATSDK.failLoads;
            if (loaded) setText("TopOn banner " + unitId);
            if (listener == null) return;
            if (loaded) listener.onBannerLoaded();
            else listener.onBannerFailed(ATSDK.NO_AD);
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown() && loaded && listener != null) listener.onBannerShow(new ATAdInfo(unitId));
    }
}
