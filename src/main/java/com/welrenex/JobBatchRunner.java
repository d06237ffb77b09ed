/*
 * Drains a JobQueue in batches of up to getMinQueue jobs on whatever thread runs it. A batch is
 * polled under the queue's lock and onStop is called before any processing. A loop then hands each
 * batch to processBatch and polls the next batch only after the whole previous batch is handled.
 */
package com.welrenex;

import java.util.ArrayList;
import java.util.List;

public class JobBatchRunner implements Runnable {

	public final JobQueue owner;
	public final boolean force;
	
	public JobBatchRunner(JobQueue owner, boolean force) {
		this.owner = owner;
		this.force = force;
	}

	@Override
	public void run() {	
        final List toDo = new ArrayList();
        synchronized (JobQueue.getQueue(owner)) {
            // Takes up to getMinQueue jobs: with a minimum of 3 and 2 queued it takes 2 and stops
            // at the first null. An empty queue calls onStart and ends the run without calling
            // onStop.
            for (int i = 0; i < JobQueue.getMinQueue(owner); i++) {
                final Object job = JobQueue.getQueue(owner).poll();
                if (job != null) {
                    toDo.add(job);
                } else {
                    if (toDo.size() == 0) {
                        owner.onStart();
                        return;
                    } else {
                        break;
                    }
                }
            }
        }
        // If onStop throws AdException3, the polled jobs go back on the queue and onBatchDone is
        // told before the run ends.
        try {
            owner.onStop();
        } catch (final AdException3 e) {
            JobQueue.getLog().warnError(JobQueue.getName(owner) + " <SequentialJobRunner><1>, COULD NOT PREPARE:", e);
            synchronized (JobQueue.getQueue(owner)) {
                JobQueue.getQueue(owner).addAll(toDo);
                owner.onBatchDone(toDo);
            }
            return;
        }
        while (true) {
            try {
                // Jobs in the returned list are dropped from the batch. Anything left, or the
                // whole batch if the result is null, is requeued with onBatchDone and the run
                // ends.
                final List reRun = owner.processBatch(toDo);
                if (reRun != null) {
                    toDo.removeAll(reRun);
                }

                if (toDo.size() > 0) {
                    synchronized (JobQueue.getQueue(owner)) {
                        JobQueue.getQueue(owner).addAll(toDo);
                        owner.onBatchDone(toDo);
                    }
                    return;
                }

            } catch (final AdException3 e) {
                JobQueue.getLog().warnError(
                        JobQueue.getName(owner) + " <SequentialJobRunner><2>, Error: " + e.getMessage() + " " + e.getCause(), e);
                synchronized (JobQueue.getQueue(owner)) {
                    JobQueue.getQueue(owner).addAll(toDo);
                    owner.onBatchDone(toDo);
                }
                return;
            }

            // After a fully handled batch the loop stops if the queue is no longer running. It
            // also stops in wait-for-full mode without force when fewer than getMinQueue jobs are
            // queued.
            if (!JobQueue.isRunning(owner)) {
                return;
            }
            synchronized (JobQueue.getQueue(owner)) {
                if (JobQueue.isWaitForFull(owner) && !force && JobQueue.getQueue(owner).size() < JobQueue.getMinQueue(owner)) {
                    return;
                }
                for (int i = 0; i < JobQueue.getMinQueue(owner); i++) {
                    final Object job = JobQueue.getQueue(owner).poll();
                    if (job != null) {
                        toDo.add(job);
                    } else {
                        if (toDo.size() == 0) {
                            owner.onStart();
                            return;
                        } else {
                            break;
                        }
                    }
                }
            }
        }
	}

}
