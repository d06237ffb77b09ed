package com.welrenex;

import java.util.LinkedList;

/**
 * What a limited executor has queued and running. Its monitor is the lock the dispatcher and the
 * workers wait on and notify.
 */
public class ProgressState {

	public final LinkedList<CallbackOwner.Task> queued = new LinkedList<CallbackOwner.Task>();
	public int running;
	public boolean shutdown;
}
