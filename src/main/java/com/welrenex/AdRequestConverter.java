/*
 * Converts between a JSON string and a SerializableAdRequest: convert parses a string, and reverse
 * serializes a request. Scalar fields use fixed JSON keys, and the nested slot config goes through
 * an AdSourceConfigConverter. A WrappedRuntimeException is logged and rethrown as a LoadException.
 */
package com.welrenex;

public class AdRequestConverter implements Converter {
	public static final Logger log = LoggerFactory.getLogger(AdRequestConverter.class);
	
	public final AdSourceConfigConverter converter = new AdSourceConfigConverter();

	@Override
	public Object reverse(Object o) throws LoadException {
		return serialize((SerializableAdRequest) o);
	}

	@Override
	public Object convert(Object o) throws LoadException {
		return parse((String) o);
	}

	public SerializableAdRequest parse(String toParse) throws LoadException {
		try {
			final JsonObject object = new JsonObject(toParse);

			// serialize writes the same keys, so the two methods round-trip: sequence holds the
			// retry count, time the timestamp, launchType the slot, adType the priority, pi the
			// flags and cv the url.
			int sequence = object.getInt("sequence");
			long time = object.getLong("time");
			int slot = object.getInt("launchType");
			int priority = object.getInt("adType");
			int flags = object.getInt("pi");
			String url = object.getString("cv");
			String placementId = object.getString("placementID");

			final JsonObject config = object.getObject("terminationType");

			// The nested object is turned back into text because parseAdSource takes a string.
			final AdSlotConfig parsedSource = converter.parseAdSource(config.toString());
			return new SerializableAdRequest(parsedSource, slot, time, sequence, priority, flags, url, placementId);
		} catch (WrappedRuntimeException e) {
			log.warnError("ERROR:", e);
			throw new LoadException("Failed to convert");
		}
	}

	public String serialize(SerializableAdRequest config) throws LoadException {
		try {
			final JsonObject object = new JsonObject();

			object.put("sequence", config.getRetryCount());
			object.put("time", config.getTimestamp());
			object.put("launchType", config.getSlot());
			object.put("adType", config.getPriority());
			object.put("pi", config.getFlags());
			object.put("cv", config.getUrl());
			object.put("placementID", config.getPlacementId());
			// Wrapping the converter's JSON string in a JsonObject stores the config as a nested
			// object, not as an escaped string, which matches how parse reads it with getObject.
			object.put("terminationType", new JsonObject(converter.toJson(config.getConfig())));

			return object.toString();
		} catch (WrappedRuntimeException e) {
			log.warnError("ERROR:", e);
			throw new LoadException("Failed to convert");
		}
	}
}
