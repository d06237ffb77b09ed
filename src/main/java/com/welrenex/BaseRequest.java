package com.welrenex;

import java.io.Serializable;

/**
 * Serializable base carrying the request text. The fixed serialVersionUID keeps stored instances
 * readable.
 */
public abstract class BaseRequest implements Serializable {

	public static final long serialVersionUID = 7105264760999384523L;
	public final String text;

	public BaseRequest(String type) {
		text = type;
	}

	public String getText() {
		return text;
	}

	/**
	 * The text is the placement (client) id the request was made for.
	 */
	public String getPlacementId() {
		return text;
	}

}
