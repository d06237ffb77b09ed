package com.welrenex;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens connections to the ad server of one environment for the commands it serves: the config
 * query here. The server's address (e.g. "http://127.0.0.1:8080") is the system property
 * debug.welrenex.server; the environment ("" is "prod") is the first path segment.
 */
public class AdServerEnvironment implements AdCache<AdRequestService.Command, HttpURLConnection> {

	public static final String SERVER_PROPERTY = "debug.welrenex.server";

	public final String environment;
	public final AdRequestService.Command command;
	public final String path;

	public AdServerEnvironment(String environment) {
		this(environment, AdRequestService.Command.GET_CLIENT_CONFIG, "config");
	}

	protected AdServerEnvironment(String environment, AdRequestService.Command command, String path) {
		this.environment = environment.isEmpty() ? "prod" : environment;
		this.command = command;
		this.path = path;
	}

	public static String getServerAddress() {
		return DeviceUtils.getSystemProperty(SERVER_PROPERTY);
	}

	@Override
	public HttpURLConnection get(AdRequestService.Command key) throws LoadException {
		if (!containsKey(key)) {
			throw new LoadException("no server for " + key + " (" + SERVER_PROPERTY + " unset?)");
		}
		try {
			URL url = new URL(getServerAddress() + "/" + environment + "/" + path);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			return connection;
		} catch (IOException e) {
			throw new LoadException("cannot open " + key, e);
		}
	}

	@Override
	public boolean containsKey(AdRequestService.Command key) {
		return key == command && getServerAddress() != null;
	}
}
