/*
 * On start, this lifecycle listener releases any ad view still in the activity layout and deletes
 * the cached video file. Half a second later, on the main thread, it runs AdLoadTask2 to send
 * close beacons and report completion. Stop does nothing.
 */
package com.welrenex;

import android.os.Looper;

public class AdPresentationHandler implements LifecycleListener {
    public final AdLoaderActivity owner;
    public final AdEventListener rewardedView;

    public AdPresentationHandler(AdLoaderActivity owner, AdEventListener rewardedView) {
        this.owner = owner;
        this.rewardedView = rewardedView;
    }

    @Override
    public void onStart() {
        AdData existing = (AdData) AdLoaderActivity.getLayout(owner).findViewById(ResourceIds.AD_VIEW);
        if (existing != null) {
            existing.release();
        }

        VideoCache.deleteRecursively(AdLoaderActivity.getCacheFile(owner));
        new SafeHandler(Looper.getMainLooper()).postDelayed(new AdLoadTask2(this), 500);
    }

    @Override
    public void onStop() {

    }
}
