package com.welrenex;

public class DelayedExecuteRunnable implements Runnable {
    public final AdClientManager manager;
    public final Mapper callback;

    public DelayedExecuteRunnable(AdClientManager manager, Mapper callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Does nothing unless the manager is resuming. After a 5 second wait it marks the manager
        // running, clears resuming, and then queues the shutdown (ReceiverRegisterTask runs
        // AdClientManager.shutdown, which hands its result to the callback).
        if (AdClientManager.isResuming(this.manager)) {
            try {
                Thread.sleep(5000);
                AdClientManager.setRunning(this.manager, true);
                AdClientManager.setResuming(this.manager, false);
                AdClientManager.getExecutor(this.manager).execute(new ReceiverRegisterTask(this));
            } catch (InterruptedException e) {
                // On interrupt the flags are left as they were, and the callback, if given,
                // receives false.
                AdClientManager.getLog().warnError("ERROR interrupted", e);
                if (this.callback != null) {
                    this.callback.apply(Boolean.valueOf(false));
                }
            }
        }
    }
}
