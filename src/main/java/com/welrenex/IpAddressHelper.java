package com.welrenex;

import android.util.Patterns;

/**
 * Asks the ad server (path "/ip") for the address the device reaches it from.
 */
public class IpAddressHelper {

	public static final Logger log = LoggerFactory.getLogger(IpAddressHelper.class);

	public static Logger getLogger() {
		return log;
	}

	public static String fetchIpAddress() throws LoadException {
		final String server = AdServerEnvironment.getServerAddress();
		if (server == null) {
			throw new LoadException("no server to ask for the IP address");
		}
		final ValueHolder<String> address = new ValueHolder<String>();
		new UrlFetcher(server + "/ip", address).run();
		if (address.get() == null) {
			throw new LoadException("no IP address from " + server);
		}
		return address.get();
	}

	public static boolean isValidIp(String address) {
		return address != null && Patterns.IP_ADDRESS.matcher(address).matches();
	}
}
