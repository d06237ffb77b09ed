/*
 * A Runnable whose run does nothing; it only keeps the given owner.
 */
package com.welrenex;

public class EmptyCoRunnable implements Runnable {

	@Override
	public void run() {
		
	}

	public final RewardedOwner owner;
	
	public EmptyCoRunnable(RewardedOwner owner) {
		this.owner = owner;
	}
	
}
