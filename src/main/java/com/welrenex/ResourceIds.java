package com.welrenex;

/**
 * Ids of the views the SDK builds in code, distinct within one view tree.
 */
public final class ResourceIds {

	public static final int AD_CONTAINER = 0x1001;
	public static final int CLOSE_BUTTON = 0x1002;
	public static final int PROGRESS_CONTAINER = 0x1003;

	private ResourceIds() {
	}
}
