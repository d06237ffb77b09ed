/*
 * A Runnable whose run does nothing and which only holds its owner.
 */
package com.welrenex;

public class EmptyTask2 implements Runnable {

	public final PlayPauseClickListener owner;

	public EmptyTask2(PlayPauseClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
	}
}
