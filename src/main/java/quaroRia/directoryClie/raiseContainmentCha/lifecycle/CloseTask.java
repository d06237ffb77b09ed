/*
 * Posted by scheduleClose; finishes the tracked ad activity only if one is stored and not yet
 * destroyed, then reports the close and the autoClose flag to the listener.
 */
package quaroRia.directoryClie.raiseContainmentCha.lifecycle;

class CloseTask implements Runnable {
    final ActivityLifecycleTracker tracker;

    CloseTask(ActivityLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (tracker.activity != null && !tracker.destroyed) {
            tracker.activity.finish();
            if (tracker.listener != null) {
                tracker.listener.onAdActivityClosed(tracker.autoClose);
            }
        }
    }
}
