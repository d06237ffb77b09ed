package com.welrenex;

/**
 * Start and stop callbacks that take no arguments and declare no checked exceptions.
 */
public interface LifecycleListener {

	public abstract void onStart();

	public abstract void onStop();

}
