// Stand-in for androidx LocalBroadcastManager (served only as an AAR): broadcasts inside the app
// process, delivered on the main thread to the receivers whose filter matches. Only the members
// the SDK calls.
package androidx.localbroadcastmanager.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalBroadcastManager {

	private static LocalBroadcastManager instance;

	private final Context appContext;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Map<BroadcastReceiver, IntentFilter> receivers = new LinkedHashMap<BroadcastReceiver, IntentFilter>();

	private LocalBroadcastManager(Context appContext) {
		this.appContext = appContext;
	}

	public static synchronized LocalBroadcastManager getInstance(Context context) {
		if (instance == null) {
			instance = new LocalBroadcastManager(context.getApplicationContext());
		}
		return instance;
	}

	public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		receivers.put(receiver, filter);
	}

	public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
		receivers.remove(receiver);
	}

	/** Posts the intent to each matching receiver; true when one matched. */
	public boolean sendBroadcast(final Intent intent) {
		List<BroadcastReceiver> matched = new ArrayList<BroadcastReceiver>();
		synchronized (this) {
			for (Map.Entry<BroadcastReceiver, IntentFilter> e : receivers.entrySet()) {
				if (e.getValue().match(intent.getAction(), intent.getType(), intent.getScheme(), intent.getData(),
						intent.getCategories(), "LocalBroadcastManager") >= 0) {
					matched.add(e.getKey());
				}
			}
		}
		for (final BroadcastReceiver receiver : matched) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					receiver.onReceive(appContext, intent);
				}
			});
		}
		return !matched.isEmpty();
	}
}
