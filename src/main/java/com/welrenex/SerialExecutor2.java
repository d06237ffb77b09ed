/*
 * Executor that runs submitted tasks one at a time, in the order they were submitted, on a
 * delegate executor. Each task is wrapped in a SerialTask, which starts the next queued task when
 * it finishes, even if it throws.
 */
package com.welrenex;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.Executor;

public class SerialExecutor2 implements Executor {

    private final Queue<Runnable> tasks = new LinkedList<Runnable>();

    private final Executor delegate;

    private final boolean parallel = false;

    private Runnable active;

    public SerialExecutor2(Executor delegate) {
        this.delegate = delegate;
    }

    public synchronized void scheduleNext() {
        if ((active = tasks.poll()) != null) {
            delegate.execute(active);
        }
    }

    @Override
    public synchronized void execute(final Runnable task) {
        // parallel is fixed false, so this condition always holds and every task is queued.
        if (!parallel || active == null) {
            tasks.offer(new SerialTask(this, task));
        }
        // The chain starts only when nothing is active; otherwise the running SerialTask picks up
        // this task.
        if (active == null) {
            scheduleNext();
        }
    }
}
