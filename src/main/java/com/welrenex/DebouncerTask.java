/*
 * Runnable behind Debouncer. It waits up to the delay on the debouncer's lock, runs
 * DeferredLoadTask through the debouncer's executor, then clears scheduled so the next trigger can
 * schedule again.
 */
package com.welrenex;

public class DebouncerTask implements Runnable {

	public DebouncerTask(final Debouncer debouncer) {
		this.debouncer = debouncer;
	}

	public final Debouncer debouncer;

	@Override
	public void run() {
		synchronized (Debouncer.getLock(debouncer)) {
			if (Debouncer.getDelayMillis(debouncer) != 0) {
				try {
					// wait can return early on a notify of this lock or on an interrupt, which is
					// only logged.
					Debouncer.getLock(debouncer).wait(Debouncer.getDelayMillis(debouncer));
				} catch (InterruptedException e) {
					Debouncer.getLogger().warnError(
							"<Debouncer><1>, Deboucer interrupted:", e);
				}
			}
		}
		Debouncer.getExecutor(debouncer).execute(new DeferredLoadTask(this));
		synchronized (debouncer) {
			Debouncer.setScheduled(debouncer, false);
		}
	}
}
