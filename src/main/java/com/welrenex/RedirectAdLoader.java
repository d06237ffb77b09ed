/*
 * Builds the event's property map, optionally fetches a redirect response and merges conditional
 * properties parsed from it, then renders the ad and wraps the result with the final map. A true
 * ERROR_NO_ADS aborts before any network call, and malformed URLs, ad exceptions and I/O failures
 * are logged and rethrown as HighlanderException.
 */
package com.welrenex;

import android.content.Context;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class RedirectAdLoader extends DebugLog<AdEventRecord>{

	public static final Logger log = LoggerFactory.getLogger(RedirectAdLoader.class);
	
	public RedirectAdLoader(Context context, AdConfig adConfig, Map<String, String> instanceSafeToChange, AdRenderer2 renderer, AdEventRecord adEvent,
			ExecutorService executorService) {
		super(context, adConfig, instanceSafeToChange, renderer, adEvent, executorService);
  	}

	@Override
	public AbstractAdLoader load(AdEventRecord obj, EngineCallbacks engCallbacks) throws IllegalArgumentException, HighlanderException {
		Map<String, String> event = buildProperties(obj.getAdEvent(), getProperties());
		String noAdsKey = event.get("ERROR_NO_ADS");
		// The blank check runs first, then the case-insensitive match, so "TRUE" also aborts while
		// a blank or absent value falls through.
		if(!StringUtils.isBlank(noAdsKey) && noAdsKey.equalsIgnoreCase("true")) {
			throw new HighlanderException("NO ADS");
		}
		
		try {
			// Only the exact lowercase "true" skips the redirect, unlike ERROR_NO_ADS, which
			// ignores case.
			if (!"true".equals(event.get("SKIP_REDIRECT"))) {
				Map<String, String> eventHeaders = new HashMap<String, String>();
				eventHeaders.put("Connection", "close");
				// A malformed REDIRECT value ends in the MalformedURLException handler before any
				// request is made.
				String response = WebUtil.fetchString(new URL(event.get("REDIRECT")), eventHeaders);
				log.info("LOADADCALL REQUEST URL: " + new URL(event.get("REDIRECT")));
				log.info("LOADADCALL REQUEST HEADERS: " + Arrays.toString(eventHeaders.entrySet().toArray()));
				log.info("LOADADCALL RESPONSE: " + response);
				// The response is put into the same map that is handed to the parser below.
				event.put("REDIRECT_RESPONSE", response);
				String delimiter;
				// Whether the key is present, not what it maps to, decides which delimiter is
				// used.
				if (event.containsKey("CONDITIONAL_DELIMITER"))
					delimiter = event.get("CONDITIONAL_DELIMITER");
				else
					delimiter = "<-!.*?->";
				for (Map.Entry<String, String> cur : event.entrySet()) {
					log.info("INPUT PROPERTY: " + cur.getKey() + " : " + cur.getValue());
				}
				// Parsed entries overwrite any existing keys of the same name.
				event.putAll(new ConditionalPropertyParser(context, "REDIRECT_IDENTIFIERS", event, 
						delimiter).parse());
				for (Map.Entry<String, String> cur : event.entrySet()) {
					log.info("POST REDIRECT CONDITIONAL PROPERTY: " + cur.getKey() + " : " + cur.getValue());
				}
			}
			// Reached both when the redirect ran and when it was skipped.
			return new  AdViewListener(renderer.renderAd(event, engCallbacks), event);
		} catch (MalformedURLException e1) {
			log.warnError("ERROR:",e1);
			throw new HighlanderException("malformed");
		} catch (AdException4 e1) {
			log.warnError("ERROR:",e1);
			throw new HighlanderException("FourOhOneException");
		} catch (IOException e1) {
			log.warnError("ERROR:",e1);
			throw new HighlanderException("FourOhOneException 2");
		}
	}

}
