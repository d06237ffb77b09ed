/*
 * Turns a schema stream into a map from AdSpec to request descriptions. parse reads the whole
 * stream as UTF-8 text and cuts out numbered stripped blocks. It then parses the rest as JSON and
 * maps each numeric top-level key to an AdSpec with adSpecFor. Next it follows an optional
 * redirect and picks a builder by the entry's request-engine value. The builders share
 * parseRequest and parseExpressions, and every record gets the same map of stripped blocks.
 */
package com.welrenex;

import com.welrenex.android.configuration.AdSpec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SchemaParser {
	
	public static final Logger LOG = LoggerFactory.getLogger(SchemaParser.class);
		
	/**
	 * The stopwatch only feeds timing log lines and does not change the result.
	 */
	public Map<AdSpec, Sized> parse(InputStream in)  {
		
StopWatch stopWatch = new StopWatch();
stopWatch.start();
		Set<Entry<AdSpec, Sized>> ret = new HashSet<Entry<AdSpec, Sized>>();
		
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
LOG.info("robin cache SchemaParser.parse 1: " + stopWatch.getTime());
		try {
			try {
				StreamUtils.copy(in, bout);
LOG.info("robin cache SchemaParser.parse 2: " + stopWatch.getTime());
			} finally {
				// The input stream is closed in finally, so it is closed even when the copy fails.
				in.close();
			}
		
				
			String string = new String(bout.toByteArray(), "UTF-8");
LOG.info("robin cache SchemaParser.parse 3: " + stopWatch.getTime());
LOG.info("robin cache SchemaParser.parse 4: " + stopWatch.getTime());
		LOG.debug("robin cache Full schema " + string);

		// Holds the text cut out of each stripped block, keyed as strip followed by the block's
		// number.
		Map<String, String> strippedData = new HashMap<String, String>();

		// Cut <strippedN> blocks out of the schema before it is parsed as JSON
		for (int i = 0; i < 50; i++) {
LOG.info("robin cache SchemaParser.parse 5: " + stopWatch.getTime());
			// The lazy match takes the shortest block from a start tag to its end tag, and only
			// the first such block is used for each number from 0 to 49. For example,
			// <stripped2>abc</stripped2> is removed from the schema and stored as strip2 mapped to
			// abc.
			Matcher matcher = Pattern.compile("<stripped" + i + ">[\\s\\S]*?<\\/stripped" + i + ">").matcher(string);
LOG.info("robin cache SchemaParser.parse 6: " + stopWatch.getTime());
			if (matcher.find()) {
LOG.info("robin cache SchemaParser.parse 7: " + stopWatch.getTime());
				String strippedData2 = string.substring(matcher.start(), matcher.end());
				// replace removes every identical copy of the matched block, not only the one that
				// was found.
				string = string.replace(strippedData2, "");
				strippedData2 = strippedData2.replace("<stripped" + i + ">", "").replace("</stripped" + i + ">", "");
				LOG.debug("stripped" + i + ":" + strippedData2);
				strippedData.put("strip" + i, strippedData2);
LOG.info("robin cache SchemaParser.parse 8: " + stopWatch.getTime());
			}
		}
LOG.info("robin cache SchemaParser.parse 9: " + stopWatch.getTime());
			
		// JSON parsing runs only after all stripped blocks are removed, so their contents never
		// reach the JSON parser.
		JsonObject entireFile = new JsonObject(new JsonTokener(string));

		List<AdSpec> supported = new ArrayList<AdSpec>();
		supported.add(AdSpec.VIDEO);
		supported.add(AdSpec.RICH_MEDIA_GENERIC);
		supported.add(AdSpec.STATIC_MREC);
		supported.add(AdSpec.RICH_MEDIA_BANNER);
		supported.add(AdSpec.RICH_MEDIA_MREC);
		supported.add(AdSpec.STATIC_BANNER);
		supported.add(AdSpec.STATIC_INTERSTITIAL);
		supported.add(AdSpec.RICH_MEDIA_INTERSTITIAL);
		supported.add(AdSpec.STATIC_INTERSTITIAL_LANDSCAPE);
		supported.add(AdSpec.RICH_MEDIA_INTERSTITIAL_LANDSCAPE);
		supported.add(AdSpec.TABLET_STATIC_INTERSTITIAL_LANDSCAPE);
		supported.add(AdSpec.TABLET_STATIC_INTERSTITIAL);
		supported.add(AdSpec.TABLET_RICH_MEDIA_INTERSTITIAL);
		supported.add(AdSpec.TABLET_RICH_MEDIA_INTERSTITIAL_LANDSCAPE);
		supported.add(AdSpec.STATIC_LEADERBOARD);
		supported.add(AdSpec.STATIC_SKYSCRAPER);
		supported.add(AdSpec.RICH_MEDIA_LEADERBOARD);
		supported.add(AdSpec.RICH_MEDIA_SKYSCRAPER);
		supported.add(AdSpec.VIDEO_TABLET);
		supported.add(AdSpec.DATA_PUSH);
		supported.add(AdSpec.NATIVE);
		supported.add(AdSpec.REWARDED_VIDEO);
		supported.add(AdSpec.REWARDED_VIDEO_TABLET);
LOG.info("robin cache SchemaParser.parse 10: " + stopWatch.getTime());
		for (String key : entireFile.keys()) {
			AdSpec adSpecFor = null;
			try {
				// Top-level keys that are not integers are logged and skipped. They can still be
				// the target of a redirect.
				adSpecFor = adSpecFor(Integer.parseInt(key));
			} catch (NumberFormatException e) {
				LOG.warnError("ERROR", e);
				continue;
			}
			
			// Numeric keys that adSpecFor does not know, such as 20, give null and are skipped.
			if (adSpecFor == null) {
				continue;
			}
LOG.info("robin cache SchemaParser.parse 11: " + stopWatch.getTime());
LOG.info("robin cache SchemaParser.parse 12: " + stopWatch.getTime());
LOG.info("robin cache SchemaParser.parse 13: " + stopWatch.getTime());
LOG.info("robin cache SchemaParser.parse 14: " + stopWatch.getTime());
LOG.info("robin cache SchemaParser.parse 15: " + stopWatch.getTime());
			JsonObject event = entireFile.getObject(key);
LOG.info("robin cache SchemaParser.parse 16: " + stopWatch.getTime());

			if (event.has("redirect")) {
				// A redirect swaps the entry for the top-level object named by its value. Only one
				// hop is followed; the target's own redirect field is ignored.
				event = entireFile.getObject(event.getString("redirect"));
LOG.info("robin cache SchemaParser.parse 17: " + stopWatch.getTime());
			}
			
LOG.info("robin cache SchemaParser.parse 18: " + stopWatch.getTime());
			LOG.info("AdTypeObject " + event);

			AdEventRecord requestDataFor = null;
			int requestEngine = event.getInt("request-engine");
LOG.info("robin cache SchemaParser.parse 19: " + stopWatch.getTime());
			// Engine values 1 and 4 share buildSolicitEngine. Any value outside 1 to 4 leaves the
			// record null, so that key adds nothing.
			switch (requestEngine) {
			case 3:
				LOG.info("robin cache derpderp JS_SOLICIT_REQUEST_ENGINE ");
				requestDataFor = buildJsEngine(event, strippedData);
				break;
			case 2:
				LOG.info("robin cache derpderp OAUTH_SOLICIT_REQUEST_ENGINE ");
				requestDataFor = buildOauthEngine(event, strippedData);
				break;
			case 1:
				LOG.info("robin cache derpderp SOLICIT_REQUEST_ENGINE ");
				requestDataFor = buildSolicitEngine(event, strippedData);
				break;
			case 4:
				LOG.info("robin cache derpderp REDIRECT_SOLICIT_REQUEST_ENGINE ");
				requestDataFor = buildSolicitEngine(event, strippedData);
				break;
			}
LOG.info("robin cache SchemaParser.parse 20: " + stopWatch.getTime());

			if (requestDataFor != null) {
				// The result keeps the AdSpec from the original key, even when the data came from
				// a redirect target.
				ret.add(new AbstractMap.SimpleEntry<AdSpec, Sized>(adSpecFor, requestDataFor));
			}
		}
LOG.info("robin cache SchemaParser.parse 21: " + stopWatch.getTime());
LOG.info("robin cache DERPDERPDERP RETURN PARSED SCHEMAS");
		
		} catch (IOException e) {
			LOG.warnError("robin cache  f ailed to parse", e);
			return new EntrySetMap(new HashSet<Entry<AdSpec,Sized>>());
		}
		// The returned map is a view over the collected entry set.
		return new EntrySetMap(ret);
	}

	/**
	 * Builds an OauthEngine from both the request and oauth-request objects of an entry, each
	 * parsed with parseRequest. The response and oauth-response objects are run through
	 * parseExpressions as well.
	 */
	public final OauthEngine buildOauthEngine(JsonObject event, Map<String, String> strippedData) {
		
		int requestEngine = event.getInt("request-engine");
		int renderEngine = event.getInt("render-engine");

		TrackingEvent request = parseRequest(event.getObject("request"), event);
		parseExpressions(event.getObject("response"));
		TrackingEvent oroQ = parseRequest(event.getObject("oauth-request"), event);
		parseExpressions(event.getObject("oauth-response"));
		return new OauthEngine(requestEngine, renderEngine, request, oroQ, strippedData);
	}

	/**
	 * Builds a record from the entry's engine values and its request object alone, without reading
	 * any response object.
	 */
	public final AdEventRecord buildSolicitEngine(JsonObject event, Map<String, String> strippedData) {
		int requestEngine = event.getInt("request-engine");
		int renderEngine = event.getInt("render-engine");

		TrackingEvent request = parseRequest(event.getObject("request"), event);
		
		return new AdEventRecord(requestEngine, renderEngine, request, strippedData);
	}

	/**
	 * Like buildSolicitEngine, but the entry's response object is also run through
	 * parseExpressions.
	 */
	public final AdEventRecord buildJsEngine(JsonObject event, Map<String, String> strippedData) {
		int requestEngine = event.getInt("request-engine");
		int renderEngine = event.getInt("render-engine");

		TrackingEvent request = parseRequest(event.getObject("request"), event);
		parseExpressions(event.getObject("response"));
LOG.info("DERPDERPDERP PARSEJSREDIRECTSCHEMA");
		return new AdEventRecord(requestEngine, renderEngine, request, strippedData);
	}

	/**
	 * Reads url, body, method and headers from the request object, and properties only if present.
	 * A body that starts with JSON: names a sibling object in the whole entry, which replaces the
	 * body as serialized JSON. For example, JSON:payload becomes the text of the entry's payload
	 * object.
	 */
	public final TrackingEvent parseRequest(JsonObject eventDataJson, JsonObject eventJson) {
		String url = eventDataJson.getString("url");
		String body = eventDataJson.getString("body");
		Map<String, String> properties = new HashMap<String, String>();
		Map<String, String> headers = new HashMap<String, String>();

		String method = eventDataJson.getString("method");

		if (body.startsWith("JSON:")) {
			JsonObject bodyOb = eventJson.getObject(body.substring("JSON:".length(), body.length()));
			LOG.info("bodyOb: " + bodyOb.toString());
			body = bodyOb.toString();
		}

		JsonArray headersJson = eventDataJson.getArray("headers");
		// Each header is a two-item array of name and value. A repeated name keeps the last value.
		for (int x = 0; x < headersJson.length(); x++) {
			JsonArray header = headersJson.getArray(x);
			headers.put(header.getString(0), header.getString(1));
		}

		if (eventDataJson.has("properties")) {
			JsonArray propertiesJson = eventDataJson.getArray("properties");
			for (int x = 0; x < propertiesJson.length(); x++) {
				JsonArray prop = propertiesJson.getArray(x);
				properties.put(prop.getString(0), prop.getString(1));
			}
		}

		return new TrackingEvent(url, body, method, properties, headers);
	}

	/**
	 * Each object in the expressions array must have default, key and expression. expressionStart,
	 * expressionTrueValue and expressionEnd default to an empty string, and the two offsets
	 * default to 0. A repeated key keeps the last object.
	 */
	public final SettingsMapHolder parseExpressions(JsonObject eventResp1) {
		Map<String, StoredSettings> ret = new HashMap<String, StoredSettings>();

		JsonArray expressions1 = eventResp1.getArray("expressions");
		for (int x = 0; x < expressions1.length(); x++) {
			JsonObject expressionJson = expressions1.getObject(x);
			String defaultString1 = expressionJson.getString("default");
			String nameString1 = expressionJson.getString("key");
			String expressionString1 = expressionJson.getString("expression");

			String expressionString1start =  (expressionJson.has("expressionStart") ? expressionJson
					.getString("expressionStart") : "");

			String expressionString1truevalue =  (expressionJson.has("expressionTrueValue") ? expressionJson
					.getString("expressionTrueValue") : "");

			String expressionString1end = (expressionJson.has("expressionEnd") ? expressionJson
					.getString("expressionEnd") : "");
			int end = (expressionJson.has("endOffset") ? expressionJson
					.getInt("endOffset") : 0);
			int start = (expressionJson.has("startOffset") ? expressionJson
					.getInt("startOffset") : 0);

			ret.put(nameString1, new StoredSettings(expressionString1, defaultString1, expressionString1start, expressionString1end, 
					end, start, expressionString1truevalue));
		}

		return new SettingsMapHolder(ret);
	}

	/**
	 * Maps numeric schema keys to ad specs: 1 to 19 in sequence, 30 for native, and 900 to 902 for
	 * data push and rewarded video. Any other code returns null, which parse treats as
	 * unsupported.
	 */
	public static AdSpec adSpecFor(int type) {
		AdSpec ret = null;
		switch (type) {
		case 1:
			ret = AdSpec.VIDEO;
			break;
		case 2:
			ret = AdSpec.RICH_MEDIA_GENERIC;
			break;
		case 3:
			ret = AdSpec.STATIC_INTERSTITIAL;
			break;
		case 4:
			ret = AdSpec.STATIC_MREC;
			break;
		case 5:
			ret = AdSpec.STATIC_BANNER;
			break;
		case 6:
			ret = AdSpec.RICH_MEDIA_MREC;
			break;
		case 7:
			ret = AdSpec.RICH_MEDIA_BANNER;
			break;
		case 8:
			ret = AdSpec.RICH_MEDIA_INTERSTITIAL;
			break;
		case 9:
			ret = AdSpec.STATIC_INTERSTITIAL_LANDSCAPE;
			break;
		case 10:
			ret = AdSpec.RICH_MEDIA_INTERSTITIAL_LANDSCAPE;
			break;
		case 11:
			ret = AdSpec.TABLET_STATIC_INTERSTITIAL_LANDSCAPE;
			break;
		case 12:
			ret = AdSpec.TABLET_STATIC_INTERSTITIAL;
			break;
		case 13:
			ret = AdSpec.TABLET_RICH_MEDIA_INTERSTITIAL;
			break;
		case 14:
			ret = AdSpec.TABLET_RICH_MEDIA_INTERSTITIAL_LANDSCAPE;
			break;
		case 15:
			ret = AdSpec.STATIC_LEADERBOARD;
			break;
		case 16:
			ret = AdSpec.STATIC_SKYSCRAPER;
			break;
		case 17:
			ret = AdSpec.RICH_MEDIA_LEADERBOARD;
			break;
		case 18:
			ret = AdSpec.RICH_MEDIA_SKYSCRAPER;
			break;
		case 19:
			ret = AdSpec.VIDEO_TABLET;
			break;
		case 30:
			ret = AdSpec.NATIVE;
			break;
		case 900:
			ret = AdSpec.DATA_PUSH;
			break;
		case 901:
			ret = AdSpec.REWARDED_VIDEO_TABLET;
			break;
		case 902:
			ret = AdSpec.REWARDED_VIDEO;
			break;
		}

		return ret;
	}

	/**
	 * Read-only map backed directly by the given entry set. Lookups go through AbstractMap, so
	 * they scan the entries one by one.
	 */
	private static class EntrySetMap extends AbstractMap<AdSpec, Sized> implements Serializable {

		public final Set<Entry<AdSpec, Sized>> entries;

		public EntrySetMap(Set<Entry<AdSpec, Sized>> ret2) {
			entries = ret2;
		}

		@Override
		public Set<Entry<AdSpec, Sized>> entrySet() {
			return entries;
		}
	}

}
