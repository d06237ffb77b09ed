package com.welrenex;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * Downloads a URL's bytes into a stream, then closes both.
 */
public class StreamDownloader {

	public static void download(OutputStream out, String url) throws IOException {
		try (OutputStream target = out; InputStream in = WebUtil.openStream(new URL(url), new HashMap<String, String>())) {
			StreamUtils.copy(in, target);
		} catch (AdException4 e) {
			throw new IOException(e);
		}
	}
}
