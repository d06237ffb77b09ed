package com.welrenex;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON object over org.json; every JSON failure is thrown as WrappedRuntimeException.
 */
public class JsonObject {

	public final JSONObject json;

	public JsonObject() {
		json = new JSONObject();
	}

	public JsonObject(String text) {
		this(new JsonTokener(text));
	}

	public JsonObject(JsonTokener tokener) {
		try {
			json = new JSONObject(tokener.tokener);
		} catch (JSONException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	public JsonObject(JSONObject json) {
		this.json = json;
	}

	public boolean has(String key) {
		return json.has(key);
	}

	public Iterable<String> keys() {
		return json::keys;
	}

	public int getInt(String key) {
		try {
			return json.getInt(key);
		} catch (JSONException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	public long getLong(String key) {
		try {
			return json.getLong(key);
		} catch (JSONException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	public boolean getBoolean(String key) {
		try {
			return json.getBoolean(key);
		} catch (JSONException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	public String getString(String key) {
		try {
			return json.getString(key);
		} catch (JSONException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	public JsonObject getObject(String key) {
		try {
			return new JsonObject(json.getJSONObject(key));
		} catch (JSONException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	public JsonArray getArray(String key) {
		try {
			return new JsonArray(json.getJSONArray(key));
		} catch (JSONException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	/**
	 * A JsonObject value is stored as the object it wraps.
	 */
	public JsonObject put(String key, Object value) {
		try {
			json.put(key, value instanceof JsonObject ? ((JsonObject) value).json : value);
			return this;
		} catch (JSONException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	public JsonObject putLong(String key, long value) {
		return put(key, value);
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
