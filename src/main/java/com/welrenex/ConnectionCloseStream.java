/*
 * Input stream wrapper that also disconnects the underlying HttpURLConnection when closed, so
 * closing the response body releases the connection.
 */
package com.welrenex;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ConnectionCloseStream extends WrappingInputStream {


	public final HttpURLConnection connection;

	public ConnectionCloseStream(InputStream base, HttpURLConnection connection) {
		super(base);
		this.connection = connection;
	}

	@Override
	public void close() throws IOException {
		// The stream closes first; if that throws, disconnect is skipped, and failures from
		// disconnect itself are only logged.
		super.close();
		try {
			connection.disconnect();
		} catch (Throwable t) {
			WebUtil.getLogger().warnError("ERROR", t);
		}
	}
}
