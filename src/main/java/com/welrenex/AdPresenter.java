package com.welrenex;

import android.view.View;
import android.view.ViewGroup;

import com.welrenex.android.WelreNexBannerView;
import com.welrenex.engine.loader.LoadedAd;

/**
 * Replaces whatever the banner container holds with this ad's view. The ad's listener hears of the
 * presentation once, from ViewabilityNotifier, posted just before on the same handler.
 */
public class AdPresenter implements Runnable {
    public final BannerAdListener2 host;
    public final View view;
    public final LoadedAd loadedAd;

    public AdPresenter(final BannerAdListener2 self, final View view, final LoadedAd loadedAd) {
        host = self;
        this.view = view;
        this.loadedAd = loadedAd;
    }

    @Override public void run() {
        try {
            // Clearing first keeps exactly one ad view in the banner. Without it, each refresh
            // would stack another child.
            host.bannerView.removeAllViews();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            WelreNexBannerView.getLog().info("adding presented");
            host.bannerView.addView(view, params);
        } catch (Throwable e) {
            WelreNexBannerView.getLog().warnError("ERROR:", e);
        }
    }
}
