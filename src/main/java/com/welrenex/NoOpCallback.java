/*
 * Mapper that ignores its input and returns null.
 */
package com.welrenex;

public class NoOpCallback implements Mapper<Void, Void> {
	public final ChoiceDialog owner;

	public NoOpCallback(ChoiceDialog owner) {
		this.owner = owner;
	}

	@Override
	public Void apply(Void nothing) {
		return null;
	}
}
