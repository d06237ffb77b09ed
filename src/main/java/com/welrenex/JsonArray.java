package com.welrenex;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSON array over org.json; every JSON failure is thrown as WrappedRuntimeException.
 */
public class JsonArray {

	public final JSONArray json;

	public JsonArray(JSONArray json) {
		this.json = json;
	}

	public JsonArray() {
		this(new JSONArray());
	}

	public JsonArray(String text) {
		try {
			json = new JSONArray(text);
		} catch (JSONException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	/**
	 * A JsonObject value is stored as the object it wraps.
	 */
	public JsonArray put(Object value) {
		json.put(value instanceof JsonObject ? ((JsonObject) value).json : value);
		return this;
	}

	public int length() {
		return json.length();
	}

	public String getString(int index) {
		try {
			return json.getString(index);
		} catch (JSONException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	public JsonObject getObject(int index) {
		try {
			return new JsonObject(json.getJSONObject(index));
		} catch (JSONException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	public JsonArray getArray(int index) {
		try {
			return new JsonArray(json.getJSONArray(index));
		} catch (JSONException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	@Override
	public String toString() {
		return json.toString();
	}
}
