package com.welrenex;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Map;

/**
 * Keeps a video ad's close button hidden while the video plays: for HIDE_VIDEO_CLOSE seconds of
 * playback when the ad gives them (skippable), else until the video is nearly over.
 */
public class VideoCloseHelper {

	public static final Logger logger = LoggerFactory.getLogger(VideoCloseHelper.class);

	public static Logger getLogger() {
		return logger;
	}

	public static void scheduleCloseButtonHide(ViewGroup container, AdData player, Map<String, String> params) {
		String seconds = params.get("HIDE_VIDEO_CLOSE");
		boolean skippable = seconds != null;
		double delay = 0;
		try {
			delay = skippable ? Double.parseDouble(seconds) : 0;
		} catch (NumberFormatException e) {
			logger.warnError("HIDE_VIDEO_CLOSE is not a number: " + seconds, e);
		}
		SafeHandler handler = new SafeHandler(Looper.getMainLooper());
		handler.post(new CloseButtonScheduler((RelativeLayout) container, player, skippable, delay, handler, 1.0));
	}
}
