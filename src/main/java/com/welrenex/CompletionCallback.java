/*
 * Mapper that ignores its input, calls the callback's onDismissed and returns null as its Void
 * result.
 */
package com.welrenex;

public class CompletionCallback implements Mapper<Void, Void> {
	public final WebAdView owner;
	public final AdEventListener callback;

	public CompletionCallback(WebAdView owner, AdEventListener callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public Void apply(Void nothing) {
		callback.onDismissed();
		return null;
	}
}
