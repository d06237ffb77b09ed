package com.welrenex;

/**
 * Ids of the views the SDK builds in code, distinct within one view tree.
 */
public final class ResourceIds {

	public static final int AD_CONTAINER = 0x1001;
	public static final int CLOSE_BUTTON = 0x1002;
	public static final int PROGRESS_CONTAINER = 0x1003;
	public static final int closeButton = CLOSE_BUTTON;
	public static final int closeButtonId = CLOSE_BUTTON;
	public static final int containerId = AD_CONTAINER;

	// The video player's views, built by VideoControlsFactory; VideoPlayer and the video ads look
	// them up under the second set of names.
	public static final int ROOT = 0x1010;
	public static final int SURFACE = 0x1011;
	public static final int TOP_BUTTON = 0x1012;
	public static final int TOP_SEEK_BAR = 0x1013;
	public static final int BOTTOM_BUTTON = 0x1014;
	public static final int BOTTOM_BAR = 0x1015;
	public static final int CTA_LAYOUT = 0x1016;
	public static final int CTA_BUTTON_1 = 0x1017;
	public static final int CTA_BUTTON_2 = 0x1018;
	public static final int CTA_BUTTON_3 = 0x1019;
	public static final int PROGRESS_BAR = 0x101a;
	public static final int TIME_TEXT = 0x101b;

	public static final int videoView = SURFACE;
	public static final int video_view = SURFACE;
	public static final int VIDEO_VIEW = SURFACE;
	public static final int AD_VIEW = SURFACE;
	public static final int adDataId = SURFACE;
	public static final int adDataView = SURFACE;
	public static final int volumeKeyButton = TOP_BUTTON;
	public static final int volumeBar = TOP_SEEK_BAR;
	public static final int playButton = BOTTOM_BUTTON;
	public static final int buttonsLayout = BOTTOM_BAR;
	public static final int replayButton = CTA_BUTTON_1;
	public static final int forwardButton = CTA_BUTTON_3;
	public static final int progressBar = PROGRESS_BAR;
	public static final int endTime = TIME_TEXT;

	private ResourceIds() {
	}
}
