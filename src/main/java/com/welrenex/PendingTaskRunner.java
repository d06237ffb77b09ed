/*
 * When a ThrottledExecutor has a free slot, runs at most one of its pending tasks on the current
 * thread, then triggers another drain.
 */
package com.welrenex;

public class PendingTaskRunner implements Runnable {

    public final ThrottledExecutor owner;

    @Override
    public void run() {
        Runnable toRun = null;
        // The check, pop and add all happen under the running-set lock, so two runners cannot both
        // take the last free slot.
        synchronized (ThrottledExecutor.getRunningTasks(owner)) {
            if ((ThrottledExecutor.getRunningTasks(owner).size() < ThrottledExecutor.getMaxConcurrent(owner) && ThrottledExecutor.getPendingTasks(owner).size()
                    > 0)) {
                toRun = ThrottledExecutor.getPendingTasks(owner).pop();
                ThrottledExecutor.getRunningTasks(owner).add(toRun);
            }
        }
        
        if (toRun != null) {
        
            try {
                toRun.run();
            } finally {
                // This runs in a finally block, so the slot is freed and the next drain is
                // triggered even when the task throws. The exception still propagates afterwards.
                synchronized (ThrottledExecutor.getRunningTasks(owner)) {
                    ThrottledExecutor.getRunningTasks(owner).remove(toRun);
                }
                ThrottledExecutor.triggerDrain(owner);
                
            }
        
        }
    }
    
    public PendingTaskRunner(ThrottledExecutor host) {
        super();
        this.owner = host;
    }

}
