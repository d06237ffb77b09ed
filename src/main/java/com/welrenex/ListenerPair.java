package com.welrenex;

/**
 * Pairs an owner with one of its listeners.
 */
public class ListenerPair implements Marker2 {

	public final CallbackOwner owner;
	public final CallbackOwner.Listener listener;

	public ListenerPair(CallbackOwner owner, CallbackOwner.Listener listener) {
		this.owner = owner;
		this.listener = listener;
	}
}
