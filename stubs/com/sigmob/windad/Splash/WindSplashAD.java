// Stand-in for the Sigmob ad SDK's WindSplashAD: made, it loads and presents at once on the main thread: a plain
// TextView in the container (or over the activity when there is none), onSplashAdSuccessPresentScreen, then
// onSplashClosed after SHOW_MS, the view removed unless the request leaves hiding to the app. With
// WindAds.failLoads set it answers onSplashAdFailToPresent.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

public class WindSplashAD {
    static final long SHOW_MS = 3000;

    public WindSplashAD(Activity activity, ViewGroup container, WindSplashAdRequest request,
                        WindSplashADListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (WindAds.failLoads) {
                listener.onSplashAdFailToPresent(WindAdError.NO_AD, request.placementId);
                return;
            }
            TextView view = new TextView(activity);
            view.setText("Sigmob splash " + request.placementId);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(200, 30, 40));
            ViewGroup.LayoutParams full = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            if (container != null) container.addView(view, full);
            else activity.addContentView(view, full);
            listener.onSplashAdSuccessPresentScreen();
            main.postDelayed(() -> {
                if (!request.disableAutoHideAd && view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                listener.onSplashClosed();
            }, SHOW_MS);
        });
    }
}
