package com.welrenex;

/**
 * Does nothing; the player's short constructor gives it as the dismiss hook.
 */
public class NullVoidTransform implements Mapper<Void, Void> {

	@Override
	public Void apply(Void input) {
		return null;
	}
}
