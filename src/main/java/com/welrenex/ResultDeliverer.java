/*
 * When run, wraps the stored text in a new JsonDocument and enqueues it on the given job queue;
 * the owner client is only held.
 */
package com.welrenex;

public class ResultDeliverer implements Runnable {
	public final AdClient owner;
	public final JobQueue callback;
	public final String text;
	
	

	public ResultDeliverer(AdClient owner, JobQueue callback, String text) {
		this.owner = owner;
		this.callback = callback;
		this.text = text;
	}



	@Override
	public void run() {
		callback.enqueue(new JsonDocument(text));
	}
	
	
}
