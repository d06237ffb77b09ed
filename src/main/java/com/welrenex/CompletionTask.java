package com.welrenex;

/**
 * The dispatcher's first step each round: waits until a running task has completed when all
 * slots are taken.
 */
public class CompletionTask implements Runnable {

	public final CallbackOwner owner;

	public CompletionTask(CallbackOwner owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			owner.awaitSlot();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
