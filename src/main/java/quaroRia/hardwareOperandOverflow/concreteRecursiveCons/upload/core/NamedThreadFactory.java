package quaroRia.hardwareOperandOverflow.concreteRecursiveCons.upload.core;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the upload pool's threads and gives them one priority.
 */
class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger();
    private final int priority;

    NamedThreadFactory(int priority) {
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "upload-" + count.incrementAndGet());
        thread.setPriority(priority);
        return thread;
    }
}
