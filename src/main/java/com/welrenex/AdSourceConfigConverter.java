/*
 * Converts between the JSON text of an ad source entry and AdSlotConfig: convert parses a string,
 * and reverse serializes a config. Parsing reads the required keys directly and falls back to
 * defaults for the optional group and percentage keys. Any WrappedRuntimeException in either
 * direction is logged and rethrown as LoadException.
 */
package com.welrenex;

import java.util.ArrayList;
import java.util.List;

public class AdSourceConfigConverter implements Converter {
	public static final Logger logger = LoggerFactory.getLogger(AdSourceConfigConverter.class);

	@Override
	public Object reverse(Object o) throws LoadException {
		return toJson((AdSlotConfig) o);
	}

	@Override
	public Object convert(Object o) throws LoadException {
		return parseAdSource((String) o);
	}

	public AdSlotConfig parseAdSource(final String json) throws LoadException {

		try {

			JsonObject json2 = new JsonObject(json);
			
			int slotId = json2.getInt("sourceTypeID");
			int code = json2.getInt("partnerAdSourceId");
			String label = json2.getString("partnerAdSourceAccountId");
			int priority = json2.getInt("priority");
			// Group ID and group weight default to 1 when their keys are absent.
			int group = 1;
			int width = 1;

			if (json2.has("groupID"))
			{
				group = json2.getInt("groupID");
			}

			if (json2.has("groupWeight"))
			{
				width = json2.getInt("groupWeight");
			}

			int height = json2.getInt("refreshInterval");
			String val = json2.getString("adTypePriority");
			List<Integer> values = new ArrayList<Integer>();
			int order = json2.getInt("triggerID");
			// Both percentages default to 100 when absent.
			int maxWidth = 100;
			int maxHeight = 100;

			if (json2.has("firstPercentage")) {
				maxWidth = json2.getInt("firstPercentage");
			}

			if (json2.has("subsequentPercentage")) {
				maxHeight = json2.getInt("subsequentPercentage");
			}

			boolean scalable = json2.getBoolean("kitkatRMEnable");

			// A blank or whitespace-only adTypePriority yields an empty list. Entries are not
			// trimmed, so "3, 1,x" gives [3]: " 1" and "x" fail Integer.valueOf, are logged and
			// are skipped.
			if (!val.trim().equals("")) {
				for (String i : val.split(",")) {
					try {
						values.add(Integer.valueOf(i));
					} catch (Exception np) {
						logger.warnError("Failed to parse " + i, np);
					}
				}
			}

			// groupID and groupWeight go in as the last two arguments; toJson reads them back
			// through getWidth and getHeight, and reads refreshInterval back through getType.
			AdSlotConfig cg = new AdSlotConfig(slotId, code, label, priority,
					height, values, order, maxWidth, maxHeight, scalable,group,width);

			return cg;

		} catch (WrappedRuntimeException e) {
			logger.warnError("ERROR:", e);
			throw new LoadException("Failed to convert", e);
		}

	}

	public String toJson(final AdSlotConfig config) throws LoadException {

		JsonObject json = new JsonObject();

		try {

			json.put("sourceTypeID", config.getSlotId());
			json.put("partnerAdSourceId", config.getCode());
			json.put("partnerAdSourceAccountId", config.getLabel());
			json.put("priority", config.getPriority());
			json.put("refreshInterval", config.getType());
			// Values are joined with commas, the same separator parseAdSource splits on.
			json.put("adTypePriority", StringUtils.join(config.getValues(), ","));
			json.put("triggerID", config.getOrder());
			json.put("firstPercentage", config.getMaxWidth());
			json.put("subsequentPercentage", config.getMaxHeight());
			json.put("kitkatRMEnable", config.isScalable());
			json.put("groupID", config.getWidth());
			json.put("groupWeight", config.getHeight());

			return json.toString();

		} catch (WrappedRuntimeException e) {
			logger.warnError("ERROR:", e);
			throw new LoadException("Failed to generate json", e);
		}
	}

}
