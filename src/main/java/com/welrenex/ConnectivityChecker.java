package com.welrenex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker implements Mapper<Boolean, Void> {
	public static final Logger logger = LoggerFactory.getLogger(ConnectivityChecker.class);

	public final Context context;

	public ConnectivityChecker(Context context) {
		this.context = context;
	}

	@Override
	public Boolean apply(Void arg) {
		try {
			return isNetworkAvailable();
		} catch (Throwable e) {
			logger.warnError("ERROR", e);
			return false;
		}

	}

	public final boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// Null when there is no active network. A network that is still connecting counts as
		// available.
		return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
	}
}
