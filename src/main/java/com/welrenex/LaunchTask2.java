/*
 * Runnable that tells the ActivityMonitor's listener the app went to the background. When Unity is
 * detected, it notifies only if the launch request's activity is not finishing. Otherwise it logs
 * a timestamp and notifies in every case.
 */
package com.welrenex;

public class LaunchTask2 implements Runnable {
    private final ActivityMonitor.LaunchRequest owner;

    public LaunchTask2(ActivityMonitor.LaunchRequest owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        if (ActivityMonitor.isUnityDetected(owner.monitor)) {
            // In the Unity branch, a finishing activity produces no notification at all.
            if (!owner.isFinishing()) {
                ActivityMonitor.getLogger().info("unity home button method hit, finishing = false");

                BooleanCallback cb = new BooleanCallback(this);
                MainLooperCallback poster = new MainLooperCallback(this);
                ActivityMonitor.getListener(owner.monitor).onBackground();

            }
        } else {
            ActivityMonitor.getLogger().info("doing launc 2 " + System.currentTimeMillis());
            InstantHideCallback cb2 = new InstantHideCallback(this);
            MainThreadPoster2 next = new MainThreadPoster2(this);
            ActivityMonitor.getListener(owner.monitor).onBackground();
        }
    }
}
