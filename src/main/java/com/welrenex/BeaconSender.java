package com.welrenex;

import java.net.HttpURLConnection;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Sends tracking beacons: one HTTP GET to each URL, with the ad's user agent. A URL goes out at
 * once when the network is up (PingTask2), otherwise PingTask waits for it.
 */
public final class BeaconSender {

	public static final Logger logger = LoggerFactory.getLogger(BeaconSender.class);
	public static final int CONNECT_TIMEOUT_MS = 10000;
	public static final int READ_TIMEOUT_MS = 10000;

	public static Logger getLogger() {
		return logger;
	}

	/**
	 * Each distinct non-blank URL of urls is sent once; ready says whether the network is up.
	 */
	public static void send(Mapper<Boolean, Void> ready, Collection<String> urls, String userAgent) {
		if (urls == null) {
			return;
		}
		for (String url : new LinkedHashSet<>(urls)) {
			if (StringUtils.isBlank(url)) {
				continue;
			}
			Runnable ping = ready.apply(null) ? new PingTask2(url, userAgent) : new PingTask(ready, url, userAgent);
			ThreadPools.getInstance().getLargePool().execute(ping);
		}
	}

	public static int getSession() {
		return CONNECT_TIMEOUT_MS;
	}

	public static int getSettings() {
		return READ_TIMEOUT_MS;
	}

	/**
	 * The GET itself; the answer is read and dropped.
	 */
	public static void ping(String url, int connectTimeoutMs, int readTimeoutMs, String userAgent) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new java.net.URL(url).openConnection();
			connection.setConnectTimeout(connectTimeoutMs);
			connection.setReadTimeout(readTimeoutMs);
			if (userAgent != null) {
				connection.setRequestProperty("User-Agent", userAgent);
			}
			logger.info("beacon " + url + " answered " + connection.getResponseCode());
		} catch (Exception e) {
			logger.warnError("beacon failed: " + url, e);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
