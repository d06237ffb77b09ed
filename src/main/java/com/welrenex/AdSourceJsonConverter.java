package com.welrenex;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts a list of ad sources to and from a JSON array of the objects AdSourceConfigConverter
 * reads and writes.
 */
public class AdSourceJsonConverter {

	public final AdSourceConfigConverter sourceConverter = new AdSourceConfigConverter();

	public List<AdSlotConfig> parseAdSources(final String json) throws LoadException {
		try {
			final JsonArray array = new JsonArray(json);
			final List<AdSlotConfig> sources = new ArrayList<AdSlotConfig>();
			for (int i = 0; i < array.length(); i++) {
				sources.add(sourceConverter.parseAdSource(array.getObject(i).toString()));
			}
			return sources;
		} catch (WrappedRuntimeException e) {
			throw new LoadException("Failed to convert", e);
		}
	}

	public String toJson(final List<AdSlotConfig> sources) throws LoadException {
		final JsonArray array = new JsonArray();
		for (AdSlotConfig source : sources) {
			array.put(new JsonObject(sourceConverter.toJson(source)));
		}
		return array.toString();
	}
}
