/*
 * Fetches a plain-text body from hostName and pushes it into the ValuePipe only if IpAddressHelper
 * accepts it as a valid IP address; any other body is dropped.
 */
package com.welrenex;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class UrlFetcher implements Runnable {
	public final String hostName;
	public final ValuePipe pusher;

	public UrlFetcher(String host, ValuePipe pusher) {
		this.hostName = host;
		this.pusher = pusher;
	}

	@Override
	public void run() {

		try {
			Map<String, String> headers = new HashMap<String, String>();
			// The Connection: close header asks the server to end the connection after this single
			// request.
			headers.put("Connection", "close");
			String ipAddress = WebUtil.fetchString(new URL(hostName), headers,
					4000);
			if (IpAddressHelper.isValidIp(ipAddress)) {
				try {
					pusher.push(ipAddress);
				} catch (LoadException e) {
					// A push failure is logged without its exception. Every failure here is logged
					// and then ends the run.
					IpAddressHelper.getLogger().error("ERROR");

				}
			}
		} catch (MalformedURLException mue) {
			IpAddressHelper.getLogger().warnError("ERROR:", mue);
		} catch (IOException ei) {
			IpAddressHelper.getLogger().warnError("ERROR:", ei);
		} catch (AdException4 ex) {
			IpAddressHelper.getLogger().warnError("ERROR:", ex);
		}
	}
}
