package com.welrenex;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Derives properties from text the SDK has just received (a redirect answer, a tapped URL, the
 * loaded page) by the rules held under one key of the properties.
 * <p>
 * The rule format is not given anywhere in the SDK, so this is the plainest reading of its callers
 * and key names: the value under identifiersKey is split by the delimiter regex into fields taken
 * three at a time - target key, source key, regex. When the property under the source key holds a
 * match of the regex, the target key gets the regex's first group (the whole match when it has
 * none). E.g. with the default delimiter
 * {@code OVERRIDE_URL_LOADING_URL<-!->OVERRIDE_URL_LOADING_URL<-!->[?&]dest=([^&]+)} makes a tapped
 * redirect URL open its dest parameter.
 */
public class ConditionalPropertyParser {

	public final Context context;
	public final String identifiersKey;
	public final Map<String, String> properties;
	public final String delimiter;

	public ConditionalPropertyParser(Context context, String identifiersKey, Map<String, String> properties, String delimiter) {
		this.context = context;
		this.identifiersKey = identifiersKey;
		this.properties = properties;
		this.delimiter = delimiter;
	}

	public Map<String, String> parse() {
		Map<String, String> result = new HashMap<>();
		String rules = properties.get(identifiersKey);
		if (rules == null || rules.isEmpty()) {
			return result;
		}
		String[] fields = rules.split(delimiter);
		for (int i = 0; i + 2 < fields.length; i += 3) {
			String source = properties.get(fields[i + 1].trim());
			if (source == null) {
				continue;
			}
			Matcher m = Pattern.compile(fields[i + 2]).matcher(source);
			if (m.find()) {
				result.put(fields[i].trim(), m.groupCount() > 0 ? m.group(1) : m.group());
			}
		}
		return result;
	}
}
