/*
 * Bounded job queue that feeds batches to a ThrottledExecutor through JobBatchRunner tasks.
 * enqueue adds a job while there is room and then calls dispatch, which submits one runner when
 * work is pending and the queue is running; startWorkers calls dispatch once per pool slot. With
 * waitForFull set, dispatch waits until minQueue jobs are queued unless it is forced. All queue
 * access synchronizes on the queue object, and errors while touching it are logged and empty the
 * queue. Subclasses supply the batch processing, completion and start/stop hooks.
 */
package com.welrenex;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.Executor;

public abstract class JobQueue<Job> {
	public static final Logger LOG = LoggerFactory.getLogger(JobQueue.class);

	public final Queue<Job> queue;
	public final int capacity;
	public final ThrottledExecutor executor;
	public final int minQueue;
	public final int poolSize;
	/**
	 * Volatile so that setRunning from another thread is seen by dispatch and by runners that read
	 * isRunning, without taking the queue lock.
	 */
	public volatile boolean running = true;
	public final boolean waitForFull;
	public String name;

	public JobQueue(Queue<Job> queue, int threadPool, int maxCapacity, int minQueue, Executor executor, boolean waitForFull) {
		this(queue, threadPool, maxCapacity, minQueue, executor, waitForFull, "default");
	}

	public static Queue getQueue(JobQueue jobQueue) {
		return jobQueue.queue;
	}

	public static int getMinQueue(JobQueue jobQueue) {
		return jobQueue.minQueue;
	}

	public static String getName(JobQueue jobQueue) {
		return jobQueue.name;
	}

	public static boolean isRunning(JobQueue jobQueue) {
		return jobQueue.running;
	}

	public static boolean isWaitForFull(JobQueue jobQueue) {
		return jobQueue.waitForFull;
	}

	public JobQueue(Queue<Job> queue, int threadPool,
                       int maxCapacity, int minQueue, final Executor executor, boolean waitForFull, String lbl) {
		this.name = lbl;
		this.executor = new ThrottledExecutor(executor, threadPool, maxCapacity);
		this.poolSize = threadPool;
		this.capacity = maxCapacity;
		this.minQueue = minQueue;
		this.queue = queue;
		this.waitForFull = waitForFull;
		// An empty queue at construction means nothing is submitted here; only jobs already in the
		// supplied queue start runners.
		startWorkers(false);
	}

	public static Logger getLog() {
		return LOG;
	}

	/**
	 * Each pass submits at most one runner, so with poolSize 3 and a non-empty queue up to three
	 * runners are submitted.
	 */
	public void startWorkers(boolean force) {
		for (int n = 0; n < poolSize; n++) {
			dispatch(force);
		}
	}

	public final void dispatch(boolean force) {
		try {
			synchronized (queue) {
				// Example: with waitForFull, minQueue 10 and 4 jobs queued, an unforced call
				// returns without submitting anything.
				if (waitForFull && !force && queue.size() < minQueue) {
					return;
				}
				if ((queue.size() > 0) && running) {
					// The runner is submitted while the queue lock is held.
					executor.execute(new JobBatchRunner(this, force));
				}
			}
		} catch (Exception e) {
			LOG.warnError("ERROR", e);
			try {
				// Clearing drops every pending job, so one failure discards the whole backlog.
				queue.clear();
			} catch (Exception ef) {
				LOG.warnError("ERROR", ef);
			}
		}
	}

	public void enqueue(Job job) {
		try {
			synchronized (queue) {
				// A negative capacity refuses every job, and a full queue drops the new job
				// without notice; dispatch still runs afterwards.
				if (capacity >= 0 && queue.size() < capacity) {
					queue.add(job);
				}
			}
		} catch (Exception e) {
			LOG.warnError("ERROR", e);
			try {
				queue.clear();
			} catch (Exception ef) {
				LOG.warnError("ERROR", ef);
			}
		}
		dispatch(false);
	}

	public boolean hasPending() {
		try {
			synchronized (queue) {
				return queue.size() > 0;
			}
		} catch (Exception e) {
			LOG.warnError("ERROR", e);
			try {
				queue.clear();
			} catch (Exception ef) {
				LOG.warnError("ERROR", ef);
			}
			return false;
		}
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public boolean isExecutorBusy() {
		synchronized (queue) {
			// Checked under the queue lock, so it is consistent with a concurrent dispatch.
			return executor.hasWork();
		}
	}

	public abstract List<Job> processBatch(List<Job> job) throws AdException3;

	public abstract void onBatchDone(List<Job> job);

	public abstract void onStart();

	public abstract void onStop() throws AdException3;

}
