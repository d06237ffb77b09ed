package com.welrenex;

/**
 * The last step of AdClientManager.shutdownAsync, queued by DelayedExecuteRunnable: stops the
 * config and log queues (AdClientManager.shutdown) and hands the result to the callback.
 */
public class ReceiverRegisterTask implements Runnable {

	public final DelayedExecuteRunnable owner;

	public ReceiverRegisterTask(DelayedExecuteRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		AdClientManager.shutdownWith(owner.manager, owner.callback);
	}
}
