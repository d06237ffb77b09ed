package com.welrenex;

import java.io.Serializable;

/**
 * One response expression of a schema: what to find in a response, its default, and where the
 * value starts and ends.
 */
public class StoredSettings implements Serializable {

	public final String expression;
	public final String defaultValue;
	public final String start;
	public final String end;
	public final int endOffset;
	public final int startOffset;
	public final String trueValue;

	public StoredSettings(String expression, String defaultValue, String start, String end, int endOffset, int startOffset, String trueValue) {
		this.expression = expression;
		this.defaultValue = defaultValue;
		this.start = start;
		this.end = end;
		this.endOffset = endOffset;
		this.startOffset = startOffset;
		this.trueValue = trueValue;
	}
}
