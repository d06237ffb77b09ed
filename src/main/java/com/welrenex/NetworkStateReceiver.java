/*
 * Reacts to a broadcast whose extras hold network info in the CONNECTED state by running a
 * CacheCleanupTask on the given executor. Broadcasts with no extras, no network info or another
 * state do nothing. Any Throwable is logged, so onReceive never throws.
 */
package com.welrenex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.ExecutorService;

public class NetworkStateReceiver extends BroadcastReceiver {
	public final ExecutorService executor; 
	public final AdClientManager logger;

	public NetworkStateReceiver(AdClientManager logger,ExecutorService executor) {
		this.logger=logger;
		this.executor=executor;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AdClientManager.getLog().info("TIMINGLOGS networkstatebroadcast onReceive");

		try {
			if (intent.getExtras() != null) {
				NetworkInfo ni = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
				if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
					AdClientManager.getLog().info("connected leak");
					executor.execute(new CacheCleanupTask(this));
				}
			}
		} catch (Throwable ex) {
			AdClientManager.getLog().warnError("ERROR:", ex);
		}
	}
}
