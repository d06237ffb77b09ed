package com.welrenex;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * While the app's activity is in front, listens for the system closing its dialogs because the
 * home key or the recent-apps key was pressed, and tells its view callback: recent apps as shown,
 * home as hidden.
 */
public class AdLifecycleManager extends BroadcastReceiver {

	public static final Logger LOG = LoggerFactory.getLogger(AdLifecycleManager.class);

	public final Context context;
	public final ViewCallback callback;
	public boolean registered;

	public AdLifecycleManager(Context context, PostitialCallbacks callbacks) {
		this.context = context.getApplicationContext();
		this.callback = new PostitialMonitor2(this, callbacks);
	}

	public static Logger getLog() {
		return LOG;
	}

	public synchronized void onResume(Activity activity) {
		if (!registered) {
			IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
			if (Build.VERSION.SDK_INT >= 33) {
				context.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
			} else {
				context.registerReceiver(this, filter);
			}
			registered = true;
		}
	}

	public synchronized void onPause(Activity activity) {
		if (registered) {
			context.unregisterReceiver(this);
			registered = false;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String reason = intent.getStringExtra("reason");
		LOG.info("system dialogs closed: " + reason);
		if ("homekey".equals(reason)) {
			callback.onHidden();
		} else if ("recentapps".equals(reason)) {
			callback.onShown();
		}
	}
}
