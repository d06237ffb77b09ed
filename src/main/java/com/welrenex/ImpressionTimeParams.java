package com.welrenex;

import java.util.Map;

public class ImpressionTimeParams extends AbstractValueConverter<String> {
	public final Map<String,String> params;


	public ImpressionTimeParams(Map<String,String> params) {
		this.params = params;
	}

	@Override
	public final String get() {
		 return params.get("IMPRESSION_TIME_MS");
	}

}
