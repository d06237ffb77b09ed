// Stand-in for the Kuaishou ad SDK's KsFullScreenVideoAd (a loaded fullscreen video): usable until shown; a show
// calls back, on the main thread, play start, play end, page dismiss.
package com.kwad.sdk.export.i;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class KsFullScreenVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    public KsFullScreenVideoAd() {
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The play options (config) may be null; the stand-in has none to apply. */
    public void showFullScreenVideoAd(Activity activity, Object config) {
        FullScreenVideoAdInteractionListener l = listener;
        if (shown || l == null) return;
        shown = true;
        main.post(() -> {
            l.onVideoPlayStart();
            l.onVideoPlayEnd();
            l.onPageDismiss();
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
