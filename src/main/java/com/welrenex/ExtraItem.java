package com.welrenex;

/**
 * The config query for one placement, sent to the ad server as a JSON object with these fields.
 */
public class ExtraItem {

	public final String key;
	public final int pi;
	public final String cv;
	public final String deviceId;
	public final String type;
	public final String configVersion;

	public ExtraItem(String key, int pi, String cv, String deviceId, String type, String configVersion) {
		this.key = key;
		this.pi = pi;
		this.cv = cv;
		this.deviceId = deviceId;
		this.type = type;
		this.configVersion = configVersion;
	}

	public JsonObject toJson() {
		return new JsonObject().put("key", key).put("pi", pi).put("cv", cv).put("deviceId", deviceId)
				.put("type", type).put("configVersion", configVersion);
	}
}
