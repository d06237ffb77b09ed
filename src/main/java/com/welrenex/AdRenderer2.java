/*
 * Builds the renderer for one ad response. renderAd first adds a rewarded-video completion URL to
 * the parameter map, then picks a builder on AdConfig by the render type fixed at construction.
 * Type 4 hands the choice to AdRenderDelegate, which picks by engine-type keys instead.
 */
package com.welrenex;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class AdRenderer2 {
	
	public final int renderType;
	public final AdConfig config;
	public AdRenderer2(AdConfig config, int renderType) {
		super();
		this.config = config;
		this.renderType = renderType;
	}

	public AdEventListener4 renderAd(Map<String, String> params, EngineCallbacks l) throws HighlanderException {
		// Runs before the switch and writes into params itself, so whichever builder is chosen
		// sees REWARDED_VIDEO_COMPLETION_URL.
		appendRewardedVideoParams(params);
		switch (renderType) {
		case 1:
			return config.buildInterstitial(config, params, l);
		case 2:
			return config.buildAdView(config, params, l);
		case 3:
			return config.buildVideoAd(config, params, l);
		case 4:
			return new AdRenderDelegate(config, params, l);
		case 5:
			return config.buildBanner(config, params, l);
		case 6:
			return config.buildAdView(config, params, l);
		// Any type outside 1 to 6 fails here with an unchecked exception rather than
		// HighlanderException.
		default:
			throw new RuntimeException("render type not useable" + renderType);
		}
	}
	
	public final void appendRewardedVideoParams(Map<String,String> params) {
		
		//fetch params from SERVER for construction
		String urlPrefix = params.get("RESPONSE_HEADER_x-rewarded-video-completion-url");
		
		// only append data if the ad unit is a Rewarded Video unit
		if (!(urlPrefix == null || urlPrefix.isEmpty())) {
			// The currency name and amount are URL-encoded; a null one leaves its query parameter
			// with an empty value.
			String currencyName = params.get("RESPONSE_HEADER_x-rewarded-video-currency-name");
			String currencyAmount = params.get("RESPONSE_HEADER_x-rewarded-video-currency-amount");
			
			// build the completion url
		    StringBuilder b = new StringBuilder();
		    b.append(urlPrefix);
		    b.append("&customer_id=");
		    b.append("&rcn=");
		    if (currencyName != null) {
		        try {
					b.append(URLEncoder.encode(currencyName, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
		    }
		    b.append("&rca=");
		    if (currencyAmount != null) {
				try {
					b.append(URLEncoder.encode(currencyAmount, "UTF-8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
		    
		    b.append("&nv=4.8.0");	
		    b.append("&v=1");
		    // With prefix P, name "Gold Coins" and amount "10", the stored value is
		    // P&customer_id=&rcn=Gold+Coins&rca=10&nv=4.8.0&v=1.
		    params.put("REWARDED_VIDEO_COMPLETION_URL", b.toString());
		}
	}

}
