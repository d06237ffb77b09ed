/*
 * Takes a Boolean and returns null; calling booleanValue throws NullPointerException when the
 * input is null.
 */
package com.welrenex;

public class BooleanCallback implements Mapper<Void, Boolean> {
	
	public final LaunchTask2 owner;

	public BooleanCallback(LaunchTask2 host) {
		this.owner = host;
	}
	
	@Override
	public Void apply(Boolean input) {
		input.booleanValue();
		return null;
	}
}
