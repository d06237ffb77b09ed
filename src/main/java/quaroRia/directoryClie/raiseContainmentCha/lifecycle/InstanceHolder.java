/*
 * Holds the single tracker, which is created when getInstance first touches this class.
 */
package quaroRia.directoryClie.raiseContainmentCha.lifecycle;

class InstanceHolder {
    static final ActivityLifecycleTracker instance = new ActivityLifecycleTracker();

    private InstanceHolder() {
    }
}
