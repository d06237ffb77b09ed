package com.welrenex;

import org.json.JSONTokener;

/**
 * Reads JSON text for a JsonObject.
 */
public class JsonTokener {

	public final JSONTokener tokener;

	public JsonTokener(String text) {
		tokener = new JSONTokener(text);
	}
}
