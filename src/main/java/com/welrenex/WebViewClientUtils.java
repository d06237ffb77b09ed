/*
 * Decides what happens when an ad's web view tries to navigate. Session-driven conditional rules
 * may first rewrite the URL. It is then ignored, treated as a close, passed to deep-link or MRAID
 * handling, or launched externally as a store, mailto or generic intent. One string session map
 * carries both the configuration flags and values this class writes back, such as the current URL.
 * Per-instance state (click flags, last launch time) makes handleAdClick act once and throttles
 * repeated generic launches.
 */
package com.welrenex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewClientUtils {

	public final CreativeType adType;
	/**
	 * Set together with clickHandled in handleAdClick. Either one blocks every later click, and
	 * nothing shown resets them.
	 */
	public boolean adClicked;

	public static final Logger log = LoggerFactory.getLogger(WebViewClientUtils.class);

	public final Context context;
	/**
	 * Used by launchUrl to refuse a second generic launch within 1000 ms, or any second launch
	 * when SKIP_SECOND_LAUNCH is "true".
	 */
	public boolean launchedOnce;
	public long lastLaunchTime;
	/**
	 * Created only for MRAID creatives and null for other types. Only the MRAID branch of
	 * shouldOverrideUrl uses it.
	 */
	public MraidHandler mraidHandler;


	public boolean clickHandled;

	public WebViewClientUtils(final Context pContext, final CreativeType pAdType) {
		super();
		context = pContext;
		adType = pAdType;
		
		switch (adType) {
		case MRAID:
            mraidHandler = new MraidHandler();
            break;
        default:
            break;
		}
	}

	public static CreativeType getAdType(final WebViewClientUtils pUtils) {
		return pUtils.adType;
	}

	// must check for conditional here
	public final void processOverrideUrl(final Map<String, String> session, final String url, final TrackingUrls trackingUrls) {
		// The URL is stored before parsing, so the parser receives a session that already contains
		// it. A parsed entry with the same key can replace it, and shouldOverrideUrl reads that
		// key back as the URL to act on.
		session.put("OVERRIDE_URL_LOADING_URL", url);
		String delim = "<-!.*?->";
		// containsKey means a present key replaces the default even when its value is null.
		if (session.containsKey("CONDITIONAL_DELIMITER")) {
			delim = session.get("CONDITIONAL_DELIMITER");
		}
		final ConditionalPropertyParser conditonalUrlParser = new ConditionalPropertyParser(context, "URL_REDIRECT_IDENTIFIERS", session, delim);
		final Map<String, String> forMap = conditonalUrlParser.parse();
		session.putAll(forMap);
		// Tracking URLs are repopulated only after the parsed values are merged, so they see the
		// updated entries.
		trackingUrls.populate(session);
		// The debug dump prints the whole session, not only the parsed entries.
		if ("true".equals(session.get("SHOW_LOGS")) && session.get("URL_REDIRECT_IDENTIFIERS") != null) {
			final Set<Entry<String, String>> entries = session.entrySet();
			for (final Entry<String, String> entry : entries) {
				DebugLog.log("URL REDIRECT CONDITIONAL PROPERTY: " + entry.getKey() + " :", entry.getValue());
			}
		}
	}

	/**
	 * Static entry point that forwards raw-typed arguments unchanged to handleAdClick.
	 */
	public static void dispatchAdClick(final WebViewClientUtils utils, final WebView webview, final ValueHolder baseLayout, final Map session, final AdEventListener5 adEventListener5, final Mapper mapperVoid) {
		utils.handleAdClick(webview, baseLayout, session, adEventListener5, mapperVoid);
	}

	public final void handleAdClick(final WebView webview, final ValueHolder<RelativeLayout> baseLayout, final Map<String, String> session, final AdEventListener5 adEventListener5, final Mapper mapperVoid) {
		if (adClicked || clickHandled) {
			return;
		}
		clickHandled = true;
		adClicked = true;
		adEventListener5.adClicked();
		
		// The listener is told first. Trackers then fire unless DONT_FIRE_CLICK_TRACKERS is "true"
		// in any letter case.
		if (!"true".equalsIgnoreCase(session.get("DONT_FIRE_CLICK_TRACKERS"))) {
			mapperVoid.apply(null);
		}
		// With CLICK_FREELY the web view is re-laid out to fill its parent (-1 is MATCH_PARENT)
		// and centred.
		if ("true".equals(session.get("CLICK_FREELY"))) {
			final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			baseLayout.get().updateViewLayout(webview, layoutParams);
		}
	}

	/**
	 * Returns true when the URL was consumed here: ignored, closed, deep-linked, handled by MRAID
	 * or launched. Returns false for a null URL, a caught exception, or a generic URL that
	 * launchUrl declines.
	 */
	public boolean shouldOverrideUrl(String url,
            final Context context,
            final WebView webView,
            final ValueHolder<RelativeLayout> baseLayout,
            final Map<String, String> session,
            AdEventListener adEventListener,
            TrackingUrls trackingUrls,
            AdEventListener5 adEventListener5,
            RelativeLayout webViewPopupArea,
            DisplayHelper adImpressionAsset,
            Mapper launchListener,
            Mapper trackerListener,
            Mapper clickListener,
            TimeStampEngine clickTiming,
            ClickCoordinatesEngine clickAliasing,
            ClickCoordinatesEngine.ClickPoints clickPoints,
            ClickTracker clickTracker) {

		try {
			log.info("SharedWebViewClientUtils shouldOverrideUrlLoading URL " + url);
			processOverrideUrl(session, url, trackingUrls);
			if (session.containsKey("JAVASCRIPT_INJECTION_ON_OVERRIDE_URL_LOADING_BEFORE")) {
				WebViewScripts.runScript(session.get("JAVASCRIPT_INJECTION_ON_OVERRIDE_URL_LOADING_BEFORE"), webView);
			}

			// processOverrideUrl may have rewritten the stored URL, so the value read back here
			// takes precedence over the url argument.
			final String overridenURL = session.get("OVERRIDE_URL_LOADING_URL");
			if (overridenURL != null) {
				url = overridenURL;
				log.info("schemaOverridenURL " + url);
			}

			if (url != null) {

				// Any URL containing the IGNORE_REDIRECT text is swallowed with no tracking or
				// launch.
				if (session.get("IGNORE_REDIRECT") != null && url.contains(session.get("IGNORE_REDIRECT"))) {
					return true;
				}

				final String closeURL = session.get("CLOSE_URL");
				log.info("close URL " + closeURL);
				log.info("close URL equals " + url.equals(closeURL));
				// A URL equal to CLOSE_URL dismisses the ad instead of navigating. A null
				// CLOSE_URL never matches.
				if (closeURL == null || !url.equals(closeURL)) {
					log.info("SharedWebViewClientUtils should override4 " + url);

					final DeepLinkHandler deepLinkHandler = new DeepLinkHandler(context, session, clickTiming, clickAliasing, trackingUrls);

					// When handleDeepLink returns true, only the launch listener and the optional
					// video callback run before returning true. Otherwise its click URL, when
					// present, replaces the URL.
					if (!deepLinkHandler.handleDeepLink(clickPoints)) {

						if (deepLinkHandler.getClickUrl() != null) {
							url = deepLinkHandler.getClickUrl();
						}
						
						switch (adType) {
						// The MRAID case fires click trackers first. If the handler does not
						// consume the click, it falls through to default and continues on the
						// generic path.
						case MRAID:
						    if (!"true".equalsIgnoreCase(session.get("DONT_FIRE_CLICK_TRACKERS_MRAID"))) {
	                            clickListener.apply(null);
	                        }

	                        final boolean handled = mraidHandler.handleClick(url, context, webView, webViewPopupArea, adImpressionAsset, session, adEventListener5, adEventListener, trackerListener, clickListener);
	                        
	                        if (handled) {
	                            return true;
	                        }
						default:
							break;
						}

						log.info("should overriding url: " + url);

						String nextAttempt = null;
						boolean isDeepLink = false;

						final Pattern deepLinkPattern = Pattern.compile(".*?:\\/\\/");
						final Matcher m = deepLinkPattern.matcher(url);
						if (m.find()) {
							if (!url.startsWith("http")) {
								isDeepLink = true;
							}
						}

						log.info("isDeepLink " + isDeepLink);

						final Runnable click = new ClickTrackerRunnable(this, baseLayout, webView, session, adEventListener5, clickListener);

						// The click task runs at once, or is handed to clickTracker.render when
						// there is a download URL.
						if (clickTracker.hasDownloadUrl()) {
							clickTracker.render(context, trackingUrls, clickTiming, clickAliasing, adEventListener, click);
						} else {
							click.run();
						}

						// The URL is launched only when there is no download URL, or when the
						// tracker wants clickthrough after download. Otherwise true is returned
						// without launching.
						if (!clickTracker.hasDownloadUrl() || clickTracker.isClickthroughAfterDownload()) {
							nextAttempt = url;
						}

						if (nextAttempt != null) {
							// clickListener is passed as launchUrl's trackerListener, so it fires
							// again only for store links when FIRE_CLICKS_FOR_PLAYSTORE is "true".
							return launchUrl(nextAttempt, context, session, adEventListener, launchListener, clickListener, isDeepLink);
						}

						return true;
					} else {
						if (launchListener != null) {
							launchListener.apply(null);
						}
						if (adType != CreativeType.VAST && "true".equals(session.get("VIDEO_CALLBACKS_SPECIAL"))) {
							adEventListener.onVideoFinished(false);
						}
						return true;
					}
				} else {
					if (adType != CreativeType.VAST && "true".equals(session.get("VIDEO_CALLBACKS_SPECIAL"))) {
						adEventListener.onVideoFinished(false);
					}
					adEventListener.onDismissed();
					return true;
				}
			}
		} catch (Throwable t) {
			log.warnError("ERROR " + t.getMessage(), t);
		} finally {
			// The after-script runs on every exit path, including early returns and caught
			// exceptions.
			if (session.containsKey("JAVASCRIPT_INJECTION_ON_OVERRIDE_URL_LOADING_AFTER")) {
				WebViewScripts.runScript(session.get("JAVASCRIPT_INJECTION_ON_OVERRIDE_URL_LOADING_AFTER"), webView);
			}
		}

		return false;
	}

	/**
	 * after the final conversion to the url we need to process (before launch)
	 */
	public final boolean launchUrl(
	        final String url,
			final Context context,
			final Map<String, String> session,
			final AdEventListener adEventListener,
			final Mapper launchListener,
	        final Mapper trackerListener,
			final boolean isDeepLink){

				if (url.contains("intent://")) {
					final String[] urlSplit = url.split(";");
					for (final String s : urlSplit) {
						if (s.startsWith("package=")) {
							final String marketURL = "market://details?id=" + s.replace("package=", "");
							try {
								log.info("marketURL url: " + marketURL);
								final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(marketURL));
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								if (launchListener != null) {
									launchListener.apply(null);
								}
								if (adType != CreativeType.VAST && "true".equals(session.get("VIDEO_CALLBACKS_SPECIAL"))) {
									adEventListener.onVideoFinished(false);
								}
								context.startActivity(intent);
							} catch (ActivityNotFoundException anfe) {
								log.warnError("ERROR:", anfe);
							}
							break;
						}
					}
					return true;
				} else if (url.contains("play.google") || url.contains("market://") || isDeepLink) {
					try {
						log.info("overriding url: " + url);
						
						if ("true".equals(session.get("FIRE_CLICKS_FOR_PLAYSTORE"))) {
						    trackerListener.apply(null);
						}
						
						final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						if (launchListener != null) {
							launchListener.apply(null);
						}
						if (adType != CreativeType.VAST && "true".equals(session.get("VIDEO_CALLBACKS_SPECIAL"))) {
							adEventListener.onVideoFinished(false);
						}

						context.startActivity(intent);
					} catch (ActivityNotFoundException anfe) {
						log.warnError("ERROR:", anfe);
					}
					return true;
				} else if (url.contains("mailto:")) {
					final String[] split = url.split(":");
					final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", split[1], null));
					intent.putExtra(Intent.EXTRA_SUBJECT, "");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					if (adType != CreativeType.VAST && "true".equals(session.get("VIDEO_CALLBACKS_SPECIAL"))) {
						adEventListener.onVideoFinished(false);
					}
					// The chooser is what starts, so it needs the new-task flag too (context need not be an Activity).
					final Intent chooser = Intent.createChooser(intent, "Send email...");
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(chooser);
					return true;
				} else {
					log.info("click launches before " + session.get("CLICK_LAUNCHES"));
					// Generic URLs launch externally only when CLICK_LAUNCHES is "true", or for
					// VAST unless CLICK_LAUNCHES_VAST is "false" in any case. Otherwise false is
					// returned.
					if ("true".equals(session.get("CLICK_LAUNCHES")) || (adType == CreativeType.VAST && !"false".equalsIgnoreCase(session.get("CLICK_LAUNCHES_VAST")))) {
						final long time = System.currentTimeMillis();
						// Only a gap of more than 1000 ms counts. For example, with a first launch
						// at 5000 ms, a click at 5800 ms is refused and returns noLaunchOverride,
						// which is true unless its key is exactly "false".
						final boolean longTimeGone = time > lastLaunchTime + 1000;
						boolean skipSecond = "true".equals(session.get("SKIP_SECOND_LAUNCH"));
						final boolean launchOverride = !"false".equals(session.get("CLICK_LAUNCHES_LAUNCH_OVERRIDE"));
						final boolean noLaunchOverride = !"false".equals(session.get("CLICK_LAUNCHES_NO_LAUNCH_OVERRIDE"));
						log.info("click launches 2 " + longTimeGone + " " + skipSecond + " " + launchOverride + " " + noLaunchOverride);
						if (launchedOnce && (!longTimeGone || skipSecond)) {
							return noLaunchOverride;
						}
						log.info("click launches 3");
						launchedOnce = true;
						// The throttle state is recorded before startActivity, so a start that
						// then throws still counts as a launch.
						lastLaunchTime = System.currentTimeMillis();
						final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						if (launchListener != null) {
							launchListener.apply(null);
						}
						if (adType != CreativeType.VAST && "true".equals(session.get("VIDEO_CALLBACKS_SPECIAL"))) {
							adEventListener.onVideoFinished(false);
						}
						log.info("click launches 4");

						context.startActivity(intent);
						// Returns true unless CLICK_LAUNCHES_LAUNCH_OVERRIDE is exactly "false",
						// in which case false is returned even though the activity was started.
						if (launchOverride) {
							return true;
						} else {
							return false;
						}
					}
					return false;
				}
			}
	
	
	/**
	 * Does the same as processOverrideUrl for a loaded page. It records the URL as
	 * FINAL_HTML_BASE, merges entries parsed under PAGE_LOADED_IDENTIFIERS, and repopulates the
	 * tracking URLs.
	 */
	public void processPageLoaded(final Map<String, String> session, final String url, final TrackingUrls trackingUrls) {
		session.put("FINAL_HTML_BASE", url);
		String delim = "<-!.*?->";
		if (session.containsKey("CONDITIONAL_DELIMITER")) {
			delim = session.get("CONDITIONAL_DELIMITER");
		}

		final ConditionalPropertyParser conditionalProperty = new ConditionalPropertyParser(context, "PAGE_LOADED_IDENTIFIERS", session, delim);
		final Map<String, String> conditionalMap = conditionalProperty.parse();
		session.putAll(conditionalMap);
		trackingUrls.populate(session);
		if ("true".equals(session.get("SHOW_LOGS")) && session.get("PAGE_LOADED_IDENTIFIERS") != null) {
			final Set<Entry<String, String>> entries = session.entrySet();
			for (final Entry<String, String> entry : entries) {
				DebugLog.log("POST PAGE LOADED CONDITIONAL PROPERTY: " + entry.getKey() + " :", entry.getValue());
			}
		}
	}
}
