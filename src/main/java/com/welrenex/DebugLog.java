package com.welrenex;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Dumps long debug text (built HTML, conditional properties) to the log under a label; and the base
 * of a request engine, which turns a schema record T and the ad's properties into the ad's loader.
 */
public abstract class DebugLog<T extends Sized> implements AdRenderer<T> {

	public static final Logger logger = LoggerFactory.getLogger(DebugLog.class);

	public static Logger getLogger() {
		return logger;
	}

	public static void log(String label, String text) {
		logger.debug(label + text);
	}

	public static void print(String label, String text) {
		logger.info(label + text);
	}

	/**
	 * The body a GET of url answers with, or null when it fails.
	 */
	public static String fetch(Context context, String url) {
		HttpURLConnection connection = null;
		try {
			connection = NetUtils.openConnection2(url, context);
			return NetUtils.readStream(connection.getInputStream());
		} catch (IOException e) {
			logger.warnError("fetch failed: " + url, e);
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	/**
	 * A click URL's JSON answer ({"data": {"dstlink": ...}}) gives the ad's DOWNLOAD_URL.
	 */
	public static void process(Context context, Map<String, String> params, String response) {
		try {
			JSONObject answer = new JSONObject(response);
			JSONObject data = answer.optJSONObject("data");
			String link = (data != null ? data : answer).optString("dstlink", null);
			if (link != null) {
				params.put("DOWNLOAD_URL", link);
			}
		} catch (JSONException e) {
			logger.warnError("click answer is not JSON: " + response, e);
		}
	}

	public final Context context;
	public final AdConfig config;
	public final Map<String, String> properties;
	public final AdRenderer2 renderer;
	public final T record;
	public final ExecutorService executor;

	public DebugLog(Context context, AdConfig config, Map<String, String> properties, AdRenderer2 renderer, T record,
			ExecutorService executor) {
		this.context = context;
		this.config = config;
		this.properties = properties;
		this.renderer = renderer;
		this.record = record;
		this.executor = executor;
	}

	public Map<String, String> getProperties() {
		return new HashMap<String, String>(properties);
	}

	/**
	 * The schema request's properties (SchemaParser hands them in as the event's fourth argument,
	 * kept as its headers), with the ad's own properties over them.
	 */
	public Map<String, String> buildProperties(TrackingEvent request, Map<String, String> properties) {
		Map<String, String> ret = request.getHeaders();
		ret.putAll(properties);
		return ret;
	}
}
