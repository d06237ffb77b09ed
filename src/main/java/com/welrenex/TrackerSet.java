package com.welrenex;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Work an ad holds until it is shown: tasks given before trigger() wait, trigger() hands them to
 * the executor in order, and tasks given after it go to the executor at once.
 */
public class TrackerSet implements Executor {

	public final Executor executor;
	public final List<Runnable> held = new ArrayList<>();
	public boolean started;

	public TrackerSet(Executor executor) {
		this.executor = executor;
	}

	@Override
	public synchronized void execute(Runnable task) {
		if (started) {
			executor.execute(task);
		} else {
			held.add(task);
		}
	}

	public synchronized void trigger() {
		if (started) {
			return;
		}
		started = true;
		for (Runnable task : held) {
			executor.execute(task);
		}
		held.clear();
	}

	public synchronized boolean isStarted() {
		return started;
	}
}
