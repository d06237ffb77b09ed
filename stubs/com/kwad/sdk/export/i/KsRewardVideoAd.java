// Stand-in for the Kuaishou ad SDK's KsRewardVideoAd (a loaded rewarded video): usable until shown; a show calls
// back, on the main thread, play start, play end, reward verified, page dismiss.
package com.kwad.sdk.export.i;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class KsRewardVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private boolean shown;

    public KsRewardVideoAd() {
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The play options (config) may be null; the stand-in has none to apply. */
    public void showRewardVideoAd(Activity activity, Object config) {
        RewardAdInteractionListener l = listener;
        if (shown || l == null) return;
        shown = true;
        main.post(() -> {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onRewardVerify();
            l.onPageDismiss();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
