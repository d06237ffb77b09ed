/*
 * Keeps, per integer id, an interstitial presenter and an events listener in two static maps so
 * they can be passed on by id: register stores both and returns a new id, and takeRequest and
 * takeListener each remove and return one entry, or null. All three methods lock the class, which
 * guards the plain HashMaps.
 */
package com.welrenex;

import com.welrenex.android.AdEventsListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdEventRegistry {


    public final static Map<Integer, InterstitialAdPresenter> requests;
    public static volatile int nextId;
    public final static Map<Integer, AdEventsListener> listeners;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    static {
        requests = new HashMap<Integer, InterstitialAdPresenter>();
        listeners = new HashMap<Integer, AdEventsListener>();
    }

    public synchronized static int register(InterstitialAdPresenter unpackedSharedLifeCycleInterstitialAd, AdEventsListener listener) {
        // Ids start at 1 and rise by one per call.
        int id = ++nextId;
        // A DelayedReleaseTask for the new id is queued on the single background thread, so these
        // tasks run one at a time in registration order.
        executor.execute(new DelayedReleaseTask(id));
        requests.put(id, unpackedSharedLifeCycleInterstitialAd);
        listeners.put(id, listener);
        return nextId;
    }


    public static synchronized InterstitialAdPresenter takeRequest(int id) {

        InterstitialAdPresenter toRet = requests.remove(id);
        if (toRet != null) {
            return toRet;
        } else {
            return null;
        }
    }


    public static synchronized AdEventsListener takeListener(int id) {

        AdEventsListener toRet = listeners.remove(id);
        if (toRet != null) {
            return toRet;
        } else {
            return null;
        }
    }
}
