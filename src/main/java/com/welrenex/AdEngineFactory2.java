package com.welrenex;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Builds the request engine a schema record names: the redirect engine (4), which fetches the
 * creative from the record's REDIRECT and has it rendered.
 */
public class AdEngineFactory2 {

	public static AdRenderer createEngine(Context context, AdConfig config, Sized record, AdRenderer2 renderer,
			Map<String, String> params, ExecutorService executor) throws HighlanderException {
		if (record instanceof AdEventRecord && record.getHeight() == 4) {
			return new RedirectAdLoader(context, config, params, renderer, (AdEventRecord) record, executor);
		}
		throw new HighlanderException("no request engine " + record.getHeight());
	}
}
