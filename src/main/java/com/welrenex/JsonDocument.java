package com.welrenex;

/**
 * A config job: the placement whose config is to be fetched, or applied when the job already
 * carries the server's answer. Kept on disk as {"key": .., "response": {..}}.
 */
public class JsonDocument {

	public final String key;
	public final PostitialConfigResponse response;

	public JsonDocument(String key) {
		this(null, key);
	}

	public JsonDocument(PostitialConfigResponse response, String key) {
		this.response = response;
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public PostitialConfigResponse getResponse() {
		return response;
	}

	public String toJsonString() throws LoadException {
		JsonObject json = new JsonObject().put("key", key);
		if (response != null) {
			json.put("response", response.toJson());
		}
		return json.toString();
	}

	public static JsonDocument fromJson(String text) throws LoadException {
		try {
			JsonObject json = new JsonObject(text);
			return new JsonDocument(json.has("response") ? new PostitialConfigResponse(json.getObject("response")) : null,
					json.getString("key"));
		} catch (WrappedRuntimeException e) {
			throw new LoadException("Failed to convert", e);
		}
	}
}
