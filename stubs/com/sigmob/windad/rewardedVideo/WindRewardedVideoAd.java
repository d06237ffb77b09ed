// Stand-in for the Sigmob ad SDK's WindRewardedVideoAd: one shared instance with one listener for every placement.
// loadAd answers on the main thread (pre-load success then load success, or onVideoAdLoadError when
// WindAds.failLoads is set); a show of a ready placement calls back play start, play end, closed (complete), and of
// an unready one onVideoAdPlayError.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashSet;
import java.util.Set;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd SHARED = new WindRewardedVideoAd();
    private final Set<String> ready = new HashSet<>();
    private WindRewardedVideoAdListener listener;

    private WindRewardedVideoAd() {
    }

    public static WindRewardedVideoAd sharedInstance() {
        return SHARED;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(WindRewardAdRequest request) {
        String id = request.placementId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (WindAds.failLoads) {
                ready.remove(id);
                if (listener != null) listener.onVideoAdLoadError(WindAdError.NO_AD, id);
                return;
            }
            ready.add(id);
            if (listener == null) return;
            listener.onVideoAdPreLoadSuccess(id);
            listener.onVideoAdLoadSuccess(id);
        });
    }

    public boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public void show(Activity activity, WindRewardAdRequest request) {
        String id = request.placementId;
        boolean wasReady = ready.remove(id);
        WindRewardedVideoAdListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) return;
            if (!wasReady) {
                l.onVideoAdPlayError(WindAdError.NOT_READY, id);
                return;
            }
            l.onVideoAdPlayStart(id);
            l.onVideoAdPlayEnd(id);
            l.onVideoAdClosed(new WindRewardInfo(true), id);
        });
    }
}
