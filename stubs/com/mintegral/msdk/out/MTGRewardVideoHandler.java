// Stand-in for the Mintegral ad SDK's MTGRewardVideoHandler (rewarded video): load() answers on the main thread
// (onLoadSuccess then onVideoLoadSuccess, or onVideoLoadFail when MIntegralSDK.failLoads is set); show(rewardId) of
// a ready ad calls back shown, video complete, end card, close with the reward, and of an unready one onShowFail.
package com.mintegral.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mintegral.msdk.MIntegralSDK;

public class MTGRewardVideoHandler {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId, unitId;
    private RewardVideoListener listener;
    private boolean ready;

    public MTGRewardVideoHandler(Context context, String placementId, String unitId) {
        this.placementId = placementId;
        this.unitId = unitId;
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        main.post(() -> {
            ready = !MIntegralSDK.failLoads;
            if (listener == null) return;
            if (!ready) {
                listener.onVideoLoadFail(MIntegralSDK.NO_AD);
                return;
            }
            listener.onLoadSuccess(placementId, unitId);
            listener.onVideoLoadSuccess(placementId, unitId);
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(String rewardId) {
        RewardVideoListener l = listener;
        boolean wasReady = ready;
        ready = false;
        main.post(() -> {
            if (l == null) return;
            if (!wasReady) {
                l.onShowFail("not ready");
                return;
            }
            l.onAdShow();
            l.onVideoComplete(placementId, unitId);
            l.onEndcardShow(placementId, unitId);
            l.onAdClose(true, rewardId, 1f);
        });
    }
}
