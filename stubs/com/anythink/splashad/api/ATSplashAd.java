// Stand-in for the TopOn ad SDK's ATSplashAd: made with its container, it loads and shows at once on the main
// thread: onAdLoaded, a plain TextView put into the container, onAdShow, then onAdDismiss after SHOW_MS (the view
// removed); with ATSDK.failLoads set it answers onNoAdError.
package com.anythink.splashad.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;

public class ATSplashAd {
    static final long SHOW_MS = 3000;

    public ATSplashAd(Activity activity, ViewGroup container, String unitId, ATSplashAdListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        ATAdInfo info = new ATAdInfo(unitId);
        main.post(() -> {
            if (ATSDK.failLoads) {
                listener.onNoAdError(ATSDK.NO_AD);
                return;
            }
            listener.onAdLoaded();
            TextView view = new TextView(activity);
            view.setText("TopOn splash " + unitId);
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(Color.rgb(230, 120, 0));
            if (container != null) container.addView(view);
            listener.onAdShow(info);
            main.postDelayed(() -> {
                if (container != null) container.removeView(view);
                listener.onAdDismiss(info);
            }, SHOW_MS);
        });
    }
}
