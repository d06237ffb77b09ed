/*
 * Keeps presenters and their event listeners in two static maps under one id, and restarts a
 * single-thread delayed task on each registration. register stores both and returns the id.
 * takeListener and unregister each remove one entry, so a second call for the same id returns
 * null. The methods that touch the maps are synchronized on the class.
 */
package com.welrenex;

import com.welrenex.android.AdEventsListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class AdRegistry {
	public final static Map<Integer, OverlayAdPresenter> adStates = new HashMap<>();
	public final static Map<Integer, AdEventsListener> adListeners = new HashMap<>();
	
	public final static ExecutorService executor = new ExecutorServiceWrapper(Executors.newSingleThreadExecutor());
	public static Future<?> pendingTask;

	public synchronized static int register(OverlayAdPresenter state, AdEventsListener listener) {
		int id;
		// every ad is registered under the same fixed id
		id = 1848;
		
		// An earlier registration's task is cancelled, with interruption, before the next one is
		// submitted.
		if (pendingTask != null) {
			pendingTask.cancel(true);
		}
		
		pendingTask = executor.submit(new DelayedExitTask());
		
		adStates.put(id, state);
		adListeners.put(id, listener);
		return id;
	}

	public static Future setPendingTask(Future task) {
		pendingTask = task;
		return task;
	}
	
	/**
	 * The listener registered with the presenter; taken once.
	 */
	public synchronized static AdEventsListener takeListener(int id) {
		return adListeners.remove(id);
	}

	public synchronized static OverlayAdPresenter unregister(int id) {
		OverlayAdPresenter state = adStates.remove(id);

		if (state != null) {
			return state;
		}
		return null;
	}
}
