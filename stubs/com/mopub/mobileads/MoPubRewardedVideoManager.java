// Stand-in for the MoPub SDK, the host of the welrenex custom events: its rewarded-video manager, which the custom events tell of each rewarded
// video event; it keeps them in order (events) and logs them (tag "MoPub").
package com.mopub.mobileads;

import android.util.Log;

import com.mopub.common.MoPubReward;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MoPubRewardedVideoManager {
    public static final List<String> events = new CopyOnWriteArrayList<>();

    static void event(String event, Class<?> type, String id) {
        events.add(event + " " + id);
        Log.i("MoPub", event + " " + type.getSimpleName() + " " + id);
    }

    public static void onRewardedVideoLoadSuccess(Class<?> type, String id) {
        event("loaded", type, id);
    }

    public static void onRewardedVideoLoadFailure(Class<?> type, String id, MoPubErrorCode errorCode) {
        event("failed " + errorCode, type, id);
    }

    public static void onRewardedVideoStarted(Class<?> type, String id) {
        event("started", type, id);
    }

    public static void onRewardedVideoClicked(Class<?> type, String id) {
        event("clicked", type, id);
    }

    public static void onRewardedVideoCompleted(Class<?> type, String id, MoPubReward reward) {
        event(reward.isSuccessful() ? "rewarded " + reward.getAmount() : "completed without reward", type, id);
    }

    public static void onRewardedVideoClosed(Class<?> type, String id) {
        event("closed", type, id);
    }
}
