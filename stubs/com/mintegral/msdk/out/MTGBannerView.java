// Stand-in for the Mintegral ad SDK's MTGBannerView: a plain TextView; load() answers on the main thread
// (onLoadSuccessed, or onLoadFailed when MIntegralSDK.failLoads is set), and a loaded banner calls back
// onLogImpression when it comes into view.
package com.mintegral.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mintegral.msdk.MIntegralSDK;

public class MTGBannerView extends TextView {
    private final Handler main = new Handler(Looper.getMainLooper());
    private String unitId;
    private BannerAdListener listener;
    private boolean loaded;

    public MTGBannerView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(150, 40, 160));
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.unitId = unitId;
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            loaded = !MIntegralSDK.failLoads;
            if (loaded) setText("Mintegral banner " + unitId);
            if (listener == null) return;
            if (loaded) listener.onLoadSuccessed();
            else listener.onLoadFailed(MIntegralSDK.NO_AD);
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (isShown() && loaded && listener != null) listener.onLogImpression();
    }
}
