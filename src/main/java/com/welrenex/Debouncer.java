/*
 * Collapses repeated triggers into one delayed run. trigger schedules a DebouncerTask only when no
 * run is pending and the gate reads true, and it pushes false into the gate as it does so. The
 * task waits delayMillis on lock, then hands off the work and clears scheduled, using this
 * object's monitor, which it shares with trigger.
 */
package com.welrenex;

import java.util.concurrent.Executor;

public class Debouncer {
	public final ValuePipe<Boolean> gate;
	public final long delayMillis;
	public final Executor executor;
	public final Object lock = new Object();
	public final Mapper<Object, Object> delegate;
	public final static Logger logger = LoggerFactory.getLogger(Debouncer.class);
	public Debouncer(final Mapper<Object, Object> author, final Executor executor, final long delayMillis) {
		this(author, executor, delayMillis, new BooleanSink());
	}

	public Debouncer(final Mapper<Object, Object> author, final Executor executor, final long delayMillis,
			final ValuePipe<Boolean> gate) {
		super();
		this.gate = gate;
		this.delegate = author;
		this.executor = executor;
		this.delayMillis = delayMillis;
	}

	public boolean scheduled;

	public synchronized void trigger() {
		if (!scheduled) {
			try {
				// The check and the clear both happen under the gate's monitor, so other code
				// holding that monitor cannot see true between them.
				synchronized(gate) {
					if (gate.get()) {
						gate.push(false);
						scheduled = true;
						executor.execute(new DebouncerTask(this));
					}
				}
			} catch (LoadException e) {
				// A LoadException from the gate is rethrown unchecked.
				throw new RuntimeException("<Debouncer><2>, this shouldn't happen", e);
			}
		}
	}

	public static Logger getLogger() {
		return logger;
	}

	public static Object getLock(final Debouncer debouncer) {
		return debouncer.lock;
	}

	public static long getDelayMillis(final Debouncer debouncer) {
		return debouncer.delayMillis;
	}

	public static Mapper getDelegate(final Debouncer debouncer) {
		return debouncer.delegate;
	}

	public static Executor getExecutor(final Debouncer debouncer) {
		return debouncer.executor;
	}

	public static boolean setScheduled(final Debouncer debouncer, final boolean scheduled) {
		debouncer.scheduled = scheduled;
		return scheduled;
	}
}
