/*
 * Executor that queues submitted tasks in a bounded pending list and, for each accepted task,
 * submits a PendingTaskRunner to the target executor. The running set and the pending list are
 * exposed through static accessors, and both are locked through the running set.
 */
package com.welrenex;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.Executor;

public class ThrottledExecutor implements Executor{

    public static final Logger LOG = LoggerFactory.getLogger(ThrottledExecutor.class);
    public final Executor target;
    /**
     * Also the lock for both collections, so any access to either should synchronize on it.
     */
    public final Set<Runnable> runningTasks = new HashSet<Runnable>();
    public final LinkedList<Runnable> pendingTasks = new LinkedList<Runnable>();
    public final int maxConcurrent;
    public final int queueCapacity;

    public ThrottledExecutor(Executor target,int maxConcurrent,int queueCapacity) {
        this.target = target;
        this.maxConcurrent = maxConcurrent;
        this.queueCapacity=queueCapacity;
    }

    public static Set<Runnable> getRunningTasks(ThrottledExecutor executor) {
        return executor.runningTasks;
    }

    public static int getMaxConcurrent(ThrottledExecutor executor) {
        return executor.maxConcurrent;
    }

    public static LinkedList<Runnable> getPendingTasks(ThrottledExecutor executor) {
        return executor.pendingTasks;
    }

    public static void triggerDrain(ThrottledExecutor executor) {
        executor.scheduleDrain();
    }

    @Override
    public void execute(Runnable command) {
        synchronized (runningTasks) {
            // tasks beyond the queue capacity are dropped
            if(pendingTasks.size()<queueCapacity) {
                pendingTasks.add(command);
                scheduleDrain();
            }
        }
    }


    public boolean hasWork(){
        synchronized (runningTasks){
            return runningTasks.size()>0 || pendingTasks.size()>0;
        }

    }

    public final void scheduleDrain() {
        // Each call gives the target one new runner; the target executor decides when it runs.
        target.execute(new PendingTaskRunner(this));
    }
}
