/*
 * Binds a CallbackOwner to one of its Task listeners under the Marker2 type; both are fixed at
 * construction.
 */
package com.welrenex;

public class ListenerPair implements Marker2 {

	public final CallbackOwner owner;
	public final CallbackOwner.Task listener;

	public ListenerPair(CallbackOwner owner, CallbackOwner.Task listener) {
		this.owner = owner;
		this.listener = listener;
	}
}
