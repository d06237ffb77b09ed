package com.welrenex;

/**
 * One &lt;option&gt; of a &lt;select&gt;: its text, whether it can be chosen (non-zero) and the id
 * the web view expects back.
 */
public class ChoiceItem {

	public final String text;
	public final int enabled;
	public final int id;

	public ChoiceItem(String text, int enabled, int id) {
		this.text = text;
		this.enabled = enabled;
		this.id = id;
	}
}
