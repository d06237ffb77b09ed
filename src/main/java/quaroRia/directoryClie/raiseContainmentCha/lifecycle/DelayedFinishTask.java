/*
 * Posted by scheduleCloseDelayed for the Vungle timeout; it makes the same checks as CloseTask,
 * finishing the stored activity only while it is alive, then notifying the listener.
 */
package quaroRia.directoryClie.raiseContainmentCha.lifecycle;

class DelayedFinishTask implements Runnable {
    final ActivityLifecycleTracker tracker;

    DelayedFinishTask(ActivityLifecycleTracker tracker) {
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
