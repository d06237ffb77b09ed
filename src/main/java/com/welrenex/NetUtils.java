/*
 * Static HTTP helpers. They open connections with a user agent and 10 s connect and read timeouts,
 * check and normalize URL encoding, read a stream into a string, and close resources quietly. The
 * class is abstract, and its protected constructor passes a null URL to HttpURLConnection.
 */
package com.welrenex;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;

public abstract class NetUtils extends HttpURLConnection {

	public static final String defaultUserAgent = System.getProperty("http.agent");

	public static HttpURLConnection openConnection2(String channelUrl, Context context) throws IOException {
		Checks.checkNotNull(channelUrl);
		if (isImproperlyEncoded(channelUrl)) {
			throw new IllegalArgumentException("URL is improperly encoded: " + channelUrl);
		}
		// A normalization failure is ignored, and the original string is used as given.
		try {
			channelUrl = NetUtils.normalizeUrl(channelUrl);
		} catch (Exception e) {
		}
		HttpURLConnection urlConnection = (HttpURLConnection) new URL(channelUrl).openConnection();
		String userAgent = getUserAgent(context);
		urlConnection.setRequestProperty("User-Agent", userAgent);
		urlConnection.setConnectTimeout(10000);
		urlConnection.setReadTimeout(10000);
		return urlConnection;

	}
	/**
	 * Only an UnsupportedEncodingException yields true; other exceptions thrown by decode
	 * propagate to the caller.
	 */
	public static boolean isImproperlyEncoded(String url) {
	
		try {
			URLDecoder.decode(url, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return true;
		}
		return false;
	}

	public static boolean isMalformedUri(String url) {

		try {
			new URI(url);
		} catch (URISyntaxException e) {
			return true;
		}
		return false;
	}

	public static String normalizeUrl(String url) throws Exception {

		Checks.checkNotNull(url);
		if (isImproperlyEncoded(url)) {
			throw new UnsupportedEncodingException("URL is improperly encoded: " + url);
		}
		URI uri;
		if (isMalformedUri(url)) {
			uri = toUri(url);
		} else {
			uri = new URI(url);
		}

		return uri.toURL().toString();
	}

	public static URI toUri(String url) throws Exception {
		try {
			URL javaUrl = new URL(url);
			return new URI(javaUrl.getProtocol(), javaUrl.getUserInfo(), javaUrl.getHost(), javaUrl.getPort(),
					javaUrl.getPath(), javaUrl.getQuery(), javaUrl.getRef());
		} catch (Exception e) {
			throw e;
		}
	}

	public static String readStream(InputStream is) throws IOException {

		StringBuilder sb = new StringBuilder();
		byte[] buf = new byte[4096];

		int i = 0;
		// i starts at 0, so the first append adds nothing. Each later pass appends the bytes just
		// read and the loop ends when read returns -1. Each chunk is decoded separately with the
		// platform charset.
		while (i != -1) {
			sb.append(new String(buf, 0, i));
			i = is.read(buf);
		}

		is.close();
		return sb.toString();
	}

	public static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}

		try {
			closeable.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static String getUserAgent(Context context) {
		Checks.checkNotNull(context);
		// A WebView is only created on the main looper; other threads get the http.agent system
		// property.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			return new WebView(context).getSettings().getUserAgentString();
		}
		return defaultUserAgent;
	}

	protected NetUtils() {
		super(null);
	}

}
