package com.welrenex;

/**
 * Undoes ConnectivityReceiverRegistrar: unregisters the connectivity receiver if it is registered.
 */
public class ReceiverUnregisterTask implements Runnable {

	public final AdClientManager manager;

	public ReceiverUnregisterTask(AdClientManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		if (AdClientManager.isInitialized(manager)) {
			AdClientManager.setInitialized(manager, false);
			((AdConfig2) AdClientManager.getContext(manager)).getAndroidContext().unregisterReceiver(AdClientManager.getReceiver(manager));
		}
	}
}
