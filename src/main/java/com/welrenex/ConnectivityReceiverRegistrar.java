/*
 * Registers the manager's receiver for connectivity-change broadcasts on its Android context. The
 * initialized flag is checked and set before registerReceiver, so once it is set, later runs do
 * nothing.
 */
package com.welrenex;

import android.content.IntentFilter;
import android.net.ConnectivityManager;

public class ConnectivityReceiverRegistrar implements Runnable {

	@Override
	public void run() {
		if (!AdClientManager.isInitialized(manager)) {
			AdClientManager.setInitialized(manager, true);
			((AdConfig2) AdClientManager.getContext(manager)).getAndroidContext().registerReceiver(AdClientManager.getReceiver(manager), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
		
	}
	
	public ConnectivityReceiverRegistrar(AdClientManager manager) {
		this.manager = manager;
	}
	
	public final AdClientManager manager;
	
}
