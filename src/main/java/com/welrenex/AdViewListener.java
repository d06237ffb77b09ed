/*
 * Adapter that maps the loader lifecycle onto an AdEventListener4: load triggers onReset, onShown
 * triggers onComplete, and each result is forwarded to the view.
 */
package com.welrenex;

import java.util.Map;

public class AdViewListener extends AbstractAdLoader {

	public static final Logger LOGGER = LoggerFactory.getLogger(AdViewListener.class);
	
	public AdEventListener4 adView;
	
	public AdViewListener(AdEventListener4 adView, Map<String, String> params) {
		super(params);
		this.adView=adView;
	}

	@Override
	public void load() {
		adView.onReset();
	}

	@Override
	public void onShown() {
		LOGGER.info("ad view shown " + adView);
		adView.onComplete();
	}

	@Override
	public void onResult(AdEventListener adEventListener) throws HighlanderException {
		// Any throwable from the view is wrapped in a HighlanderException, so callers only ever
		// see the declared checked type.
		try {
			adView.onResult(adEventListener);
		} catch (Throwable e) {
			throw new HighlanderException("ERROR:", e);
		}
	}

}
