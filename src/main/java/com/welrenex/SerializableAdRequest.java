/*
 * Immutable request record that adds the slot configuration, scheduling values and target URL to
 * BaseRequest's text, all final and set only by the constructor. Because it is Serializable,
 * writing an instance also requires AdSlotConfig to be Serializable whenever config is non-null.
 */
package com.welrenex;

import java.io.Serializable;

public class SerializableAdRequest extends BaseRequest implements Serializable {

	public static final long serialVersionUID = 8362766522617210967L;
	public final int flags;
	public final String url;
	public final int retryCount;
	public final AdSlotConfig config;
	public final long timestamp;
	public final int priority;
	public final int slot;

	/**
	 * The argument order differs from the field order: text comes last and goes to BaseRequest.
	 */
	public SerializableAdRequest(AdSlotConfig config, int slot, long timestamp, int retryCount,
			int priority, int flags, String url, String text) {
		super(text);
		this.flags = flags;
		this.url = url;
		this.retryCount = retryCount;
		this.config = config;
		this.timestamp = timestamp;
		this.priority = priority;
		this.slot = slot;
	}

	public int getPriority() {
		return priority;
	}

	public String getUrl() {
		return url;
	}

	public int getSlot() {
		return slot;
	}

	public int getFlags() {
		return flags;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public AdSlotConfig getConfig() {
		return config;
	}
}
