package com.welrenex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The ad server's config for one placement, read from and written as a JSON object with these
 * fields. UpdateConfigRunner.applyConfig puts them into the placement's ClientState: entries are
 * its ad sources, type the config version, refreshEnabled whether ads are on, refreshInterval the
 * config refresh in hours, delayMs the ads per day, timeoutMs the interval in minutes, interstitial
 * whether events are off, url the asset base URL, title the homescreens, enabled rich media.
 */
public class PostitialConfigResponse {

	public final Set<AdSlotConfig> entries = new HashSet<AdSlotConfig>();
	public final String type;
	public final String deviceId;
	public final boolean refreshEnabled;
	public final int refreshInterval;
	public final int delayMs;
	public final int timeoutMs;
	public final boolean interstitial;
	public final String url;
	public final String title;
	public final boolean enabled;
	public final String adUnitId;

	/**
	 * A missing or mistyped field is thrown as WrappedRuntimeException, a bad ad source as
	 * LoadException.
	 */
	public PostitialConfigResponse(JsonObject json) throws LoadException {
		entries.addAll(new AdSourceJsonConverter().parseAdSources(json.getArray("entries").toString()));
		type = json.getString("type");
		deviceId = json.getString("deviceId");
		refreshEnabled = json.getBoolean("refreshEnabled");
		refreshInterval = json.getInt("refreshInterval");
		delayMs = json.getInt("delayMs");
		timeoutMs = json.getInt("timeoutMs");
		interstitial = json.getBoolean("interstitial");
		url = json.getString("url");
		title = json.getString("title");
		enabled = json.getBoolean("enabled");
		adUnitId = json.getString("adUnitId");
	}

	public JsonObject toJson() throws LoadException {
		return new JsonObject()
				.put("entries", new JsonArray(new AdSourceJsonConverter().toJson(new ArrayList<AdSlotConfig>(entries))).json)
				.put("type", type).put("deviceId", deviceId).put("refreshEnabled", refreshEnabled)
				.put("refreshInterval", refreshInterval).put("delayMs", delayMs).put("timeoutMs", timeoutMs)
				.put("interstitial", interstitial).put("url", url).put("title", title).put("enabled", enabled)
				.put("adUnitId", adUnitId);
	}

	public Set<AdSlotConfig> getEntries() {
		return entries;
	}

	public String getType() {
		return type;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public boolean isRefreshEnabled() {
		return refreshEnabled;
	}

	public int getRefreshInterval() {
		return refreshInterval;
	}

	public int getDelayMs() {
		return delayMs;
	}

	public int getTimeoutMs() {
		return timeoutMs;
	}

	public boolean isInterstitial() {
		return interstitial;
	}

	public String getUrl() {
		return url;
	}

	public String getTitle() {
		return title;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getAdUnitId() {
		return adUnitId;
	}
}
