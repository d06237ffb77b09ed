/*
 * Wraps a task for SerialExecutor2 and starts the next queued task in finally, so a task that
 * throws does not stall the queue.
 */
package com.welrenex;

public class SerialTask implements Runnable {
    private final SerialExecutor2 executor;
    private final Runnable task;

    public SerialTask(SerialExecutor2 executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } finally {
            executor.scheduleNext();
        }
    }
}
