package com.welrenex;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Limits how many queued tasks run at once. The dispatcher takes tasks with acquire, the workers
 * hand their slot back with release, and a task's callback then runs on the executor.
 */
public class CallbackOwner {

	public final Executor executor;
	public final int limit;
	public final ProgressState state;

	public CallbackOwner(Executor executor, int limit, ProgressState state) {
		this.executor = executor;
		this.limit = limit;
		this.state = state;
	}

	public Task enqueue(Runnable runnable, Mapper<Void, Void> callback) {
		Task task = new Task(runnable, callback);
		synchronized (state) {
			state.queued.add(task);
			state.notifyAll();
		}
		return task;
	}

	/**
	 * Blocks until fewer than limit tasks run.
	 */
	public void awaitSlot() throws InterruptedException {
		synchronized (state) {
			while (state.running >= limit) {
				state.wait();
			}
		}
	}

	/**
	 * Blocks until a task is queued and takes it, counting it as running.
	 */
	public Task acquire() throws InterruptedException {
		synchronized (state) {
			while (state.queued.isEmpty()) {
				state.wait();
			}
			state.running++;
			return state.queued.poll();
		}
	}

	public void release(Future<?> future, Task task) {
		task.future = future;
	}

	/**
	 * False once the executor is shut down; the task's slot is then handed back unrun.
	 */
	public boolean tryAcquire(Task task) {
		synchronized (state) {
			if (!state.shutdown) {
				return true;
			}
			state.running--;
			state.notifyAll();
			return false;
		}
	}

	public void release(final Task task) {
		synchronized (state) {
			state.running--;
			state.notifyAll();
		}
		if (task.callback != null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					task.callback.apply(null);
				}
			});
		}
	}

	public void shutdown() {
		synchronized (state) {
			state.shutdown = true;
		}
	}

	public static final class Task {
		public final Runnable runnable;
		public final Mapper<Void, Void> callback;
		public volatile Future<?> future;

		public Task(Runnable runnable, Mapper<Void, Void> callback) {
			this.runnable = runnable;
			this.callback = callback;
		}

		public Runnable getRunnable() {
			return runnable;
		}
	}
}
