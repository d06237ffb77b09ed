package com.welrenex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.Map;

/**
 * Carries out the mraid://command?params navigations of MraidScripts.SCRIPT. Other URLs are left
 * to the caller.
 */
public class MraidHandler {

	public static final Logger LOG = LoggerFactory.getLogger(MraidHandler.class);

	/**
	 * Returns true when url was an MRAID command (handled here), false for any other URL.
	 * tracker gets the video URI of playVideo.
	 */
	public boolean handleClick(String url, Context context, WebView webView, RelativeLayout popupArea, DisplayHelper display, Map<String, String> session,
			AdEventListener5 adEventListener5, AdEventListener adEventListener, Mapper tracker, Mapper click) {
		if (url == null || !url.startsWith("mraid://")) {
			return false;
		}
		Uri uri = Uri.parse(url);
		String command = uri.getHost();
		LOG.info("mraid command " + url);
		if ("close".equals(command)) {
			adEventListener.onDismissed();
		} else if ("open".equals(command) || ("expand".equals(command) && uri.getQueryParameter("url") != null)) {
			String target = uri.getQueryParameter("url");
			if (target != null) {
				adEventListener5.adClicked();
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					LOG.info("no app for mraid url " + target);
				}
			}
		} else if ("playVideo".equals(command)) {
			String video = uri.getQueryParameter("uri");
			if (video != null) {
				tracker.apply(video);
			}
		} else if ("resize".equals(command) && uri.getQueryParameter("width") != null && uri.getQueryParameter("height") != null) {
			try {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(display.toPixels(Integer.parseInt(uri.getQueryParameter("width"))),
						display.toPixels(Integer.parseInt(uri.getQueryParameter("height"))));
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				popupArea.updateViewLayout(webView, params);
			} catch (NumberFormatException e) {
				LOG.info("mraid resize with bad size " + url);
			}
		}
		// expand without a URL, useCustomClose and the rest need nothing more from a full-screen ad.
		return true;
	}
}
