/*
 * Renders an HTML or URL ad in an Android WebView and drives its impression and click tracking.
 * The constructor reads the initiator map, demands either WEBVIEW_CONTENT or BASE_URL, and builds
 * the timing (TimeStampEngine) and touch-point (ClickCoordinatesEngine) trackers. onResult then
 * creates and configures the WebView, turns the content into renderedHtml, places the WebView in a
 * RelativeLayout kept in a ValueHolder and gives that layout to callback.onCreated. onComplete
 * needs the WebView that onResult creates. Impressions fire from showContent, or from onReset when
 * IMPRESSIONS_ON_LOAD is "true". The static accessors let the helper tasks and listeners read and
 * change this view's state.
 */
package com.welrenex;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.iab.omid.library.iqzone.ScriptInjector;
import com.iab.omid.library.iqzone.adsession.AdEvents;
import com.iab.omid.library.iqzone.adsession.AdSession;
import com.welrenex.engine.CoreValues;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class WebAdView extends ClickTracker {

	public static final Logger log = LoggerFactory.getLogger(WebAdView.class);
	/**
	 * Black layout from ProgressLayoutFactory; showContent adds it into the WebView when
	 * CONSTRUCT_ON_SHOW is "true".
	 */
	public final RelativeLayout container;
	/**
	 * WEBVIEW_CONTENT with backslashes removed unless DONT_ESCAPE_RAW is "true"; onResult wraps it
	 * into renderedHtml, and USE_HTMLBASE renders it as it stands.
	 */
	public final String htmlBase;
	public final ClickCoordinatesEngine trackerBuilder;
	public final Context context;
	public final TimeStampEngine viewabilityTracker;
	public String baseUrl;
	public boolean loaded = false;
	public final AdEventListener5 requestInfo;
	public WebView webView;
	public final Executor executor;
	public TrackingUrls adSettings;
	/**
	 * Runs on the given executor; tasks queued here wait until trigger is called.
	 */
	public final TrackerSet callbackQueue;
	public final Stopwatch sessionHelper = new Stopwatch();
	public AdSession adSession;
	public final String rawContent;
	/**
	 * Stays true only when OMSDK_ENABLED parses as true and AdConfig2 supplies a non-null script.
	 */
	public boolean omsdkEnabled = false; // disabled by default
	public String omsdkScript;
	/**
	 * The HTML actually loaded, set by each call to onResult.
	 */
	public String renderedHtml;
	public final AdConfig adSource;


	public WebAdView(Context context, AdConfig adSource, Map<String, String> initiators, AdEventListener5 codeDeliveryCallback, ExecutorService executor) throws HighlanderException {
		super(initiators);
		sessionHelper.start();
		callbackQueue = new TrackerSet(executor);
		this.adSource = adSource;
		this.executor = executor;
		this.requestInfo = codeDeliveryCallback;
		this.context = context;
		this.adSettings = new TrackingUrls(initiators);
		try {
			// Boolean.parseBoolean gives false for null or anything other than "true" in any case;
			// a failure such as a non-string value is only logged and leaves the flag false.
			omsdkEnabled = Boolean.parseBoolean((String) getSafeParams().get("OMSDK_ENABLED"));
		} catch (Exception e) {
			log.info("Unable to parse OMSDK_ENABLED: " + e);
		}

		if (omsdkEnabled) {
			// A null OMID script turns OMSDK off, so showContent never injects a missing script.
			AdConfig2 config2 = AdConfig2.of(adSource);
			omsdkScript = config2.getOmidScript();
			omsdkEnabled = omsdkScript != null;
		}
		baseUrl = (String) initiators.get("BASE_URL");
		this.rawContent = (String) initiators.get("WEBVIEW_CONTENT");
		String show_logs = (String) initiators.get("SHOW_LOGS");
		if ("true".equals(show_logs) && rawContent != null) {
			log.info("CONTENTLOGZ ORIGINALCONTENTURL:");
			int i = 0;
			// Logs in 2048-character slices, so 5000 characters print as three lines covering
			// 0-2048, 2048-4096 and 4096-5000.
			while (i < rawContent.length()) {
				log.info(rawContent.substring(i, Math.min(rawContent.length(), i + 2048)));
				i += 2048;
			}
		}
		String content_html = (String) initiators.get("WEBVIEW_CONTENT");
		String dont_escape_raw = (String) initiators.get("DONT_ESCAPE_RAW");
		if (content_html != null && !"true".equals(dont_escape_raw)) {
			// replaceAll takes a regex, so "\\\\" matches one literal backslash and every one
			// goes; a\"b becomes a"b.
			content_html = content_html.replaceAll("\\\\", "");
		}
		htmlBase = content_html;
		// With neither content nor a base URL there is nothing to load, so construction fails
		// here.
		if (StringUtils.isBlank(htmlBase) && StringUtils.isBlank(baseUrl)) {
			throw new HighlanderException("Nothing to render");
		}
		container = (RelativeLayout) new ProgressLayoutFactory(context).createLayout();
		container.setBackgroundColor(Color.BLACK);
		if (CoreValues.isDevEnvironment()) {
			new SafeHandler(Looper.getMainLooper()).post(new WebDebugEnableTask(this));
		}
		String enable_cookies = (String) initiators.get("ENABLE_COOKIES_GLOBAL");
		// CookieManager is a process-wide singleton, so this affects every WebView in the app,
		// unlike the per-view ENABLE_COOKIES in onResult.
		if ("true".equals(enable_cookies)) {
			CookieManager cookieManager = CookieManager.getInstance();
			CookieManager.setAcceptFileSchemeCookies(true);
			cookieManager.setAcceptCookie(true);
			cookieManager.acceptCookie();
		}
		long showTimeStamp = System.currentTimeMillis();
		ElapsedTimeCallable timeGetter = new ElapsedTimeCallable(this, showTimeStamp);
		viewabilityTracker = new TimeStampEngine(
				getSafeParams(), timeGetter, new ResponseTimeInfo(initiators), new LoadTimeInfo(initiators), new ImpressionTimeParams(initiators), new ClickTimeInfo(initiators));
		trackerBuilder = new ClickCoordinatesEngine(getSafeParams());
		initState();
	}
	@Override
	public void onResult(final AdEventListener callback) {
		final ValueHolder<RelativeLayout> viewHolder = new ValueHolder<RelativeLayout>();
		this.webView = new WebView(context);
		WebView webView = this.webView;
		// Queued here and run from onComplete through callbackQueue.trigger.
		callbackQueue.execute(new ShownRunner(this));
		String enable_cookies = (String) getSafeParams().get("ENABLE_COOKIES");
		if ("true".equals(enable_cookies)) {
			try {
				CookieManager cookieManager = CookieManager.getInstance();
				// NoSuchMethodError is swallowed so platforms without this method skip the step
				// instead of crashing; the mixed-content and media-gesture settings below use the
				// same guard.
				cookieManager.setAcceptThirdPartyCookies(this.webView, true);
			} catch (NoSuchMethodError exception) {
			}
		}
		String prerender = (String) getSafeParams().get("PRE_RENDER");
		if (!"true".equals(prerender)) {
			// clearCache(true) also deletes disk files, so only ads without PRE_RENDER start from
			// an empty cache.
			webView.clearCache(true);
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			// Pre-rendered content prefers cached resources
			webView.getSettings().setCacheMode(webView.getSettings().LOAD_CACHE_ELSE_NETWORK);
		}
		webView.setFocusable(true);
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.setScrollContainer(false);
		String mixed_content = (String) getSafeParams().get("MIXED_CONTENT");
		if ("true".equals(mixed_content)) {
			try {
				webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
			} catch (NoSuchMethodError exception) {
			}
		}
		// A view keeps one OnTouchListener, so ManualClickTouchListener set later replaces this
		// one.
		webView.setOnTouchListener(new DefaultTouchListener(this));
		final WebSettings webSettings = webView.getSettings();
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setJavaScriptEnabled(true);
		try {
			webSettings.setMediaPlaybackRequiresUserGesture(false);
		} catch (NoSuchMethodError exception) {
		}
		// ZPlay playable api
		try {
			if (getSafeParams().get("ZPLAY_PLAYABLE_API_SDKMODS_ENABLED") != null) {
				// Exposed to page script as ZPLAYAds whenever the key is present, whatever its
				// value; the page's close and install calls run CompletionCallback and
				// ResultCallback.
				webView.addJavascriptInterface(new PlayableBridge(new CompletionCallback(this, callback), new ResultCallback(this, callback, viewHolder)), "ZPLAYAds");
			}
		} catch (Exception exception) {
			log.info(exception.toString());
		}
		// Build.VERSION.SDK is the API level as a string; plugins are switched on only at level 7
		// or below.
		if (Integer.valueOf(android.os.Build.VERSION.SDK) <= 7) {
			webSettings.setPluginState(WebSettings.PluginState.ON);
		}
		webSettings.setUseWideViewPort(false);
		// Only presence is checked, so even "false" turns the scrollbars on.
		if (getSafeParams().get("WEBVIEW_SCROLL_ENABLE") != null) {
			webView.setVerticalScrollBarEnabled(true);
			webView.setHorizontalScrollBarEnabled(true);
		} else {
			webView.setVerticalScrollBarEnabled(false);
			webView.setHorizontalScrollBarEnabled(false);
		}
		webView.setWebViewClient(new VastWebViewClient(this, viewHolder, callback));
		webView.setWebChromeClient(new DefaultChromeClient(this));
		String html_prefix = (String) getSafeParams().get("AD_UNIT_HTML_PREFIX");
		String html_postfix = (String) getSafeParams().get("AD_UNIT_HTML_POSTFIX");
		// Prefix and postfix are used only as a pair: if either is missing both become null, and
		// when both exist each loses all backslashes.
		if (html_prefix != null && html_postfix != null) {
			html_postfix = html_postfix.replaceAll("\\\\", "");
			html_prefix = html_prefix.replaceAll("\\\\", "");
		} else {
			html_prefix = null;
			html_postfix = null;
		}
		String use_own_html = (String) getSafeParams().get("AD_UNIT_HTML_POSTFIX");
		String htmlBase = this.htmlBase;
		// Matches only the exact lowercase "<body>", so <BODY> or <body class=x> does not count as
		// a body tag.
		boolean body_tag = htmlBase != null && htmlBase.contains("<body>");
		if (StringUtils.isBlank(htmlBase)) {
			// A URL ad: nothing to wrap, WebLoader loads BASE_URL.
			log.info("no html, loading the base url");
		} else if (html_prefix != null && html_postfix != null) {
			log.info("htmlBase uses our prefix/postfix html");
			htmlBase = html_prefix + htmlBase + html_postfix;
			log.info("added together " + htmlBase);
		} else {
			if (htmlBase.contains("<html>") && use_own_html != null && use_own_html.equals("true")) {
				log.info("htmlBase uses its own html");
				if (body_tag) {
					String prefix = "<!DOCTYPE HTML><html><head>" + "<style type='text/css'>body{background: black}img{position:absolute; left:0; top:0; height: 100%; "
							+ "width: 100%;}div{max-width: 100%; max-height: 100%;}" + "</style></head><body>";
					if (html_prefix != null) {
						prefix = html_prefix;
					}
					String postfix = "</body></html>";
					if (html_postfix != null) {
						postfix = html_postfix;
					}
					// Keeps only the inner body. For "<html><body>AB</body></html>", the start is
					// 6+6=12 and the end is 14, giving "AB". Without a </body>, the body runs to the end.
					int end = htmlBase.indexOf("</body>", htmlBase.indexOf("<body>"));
					if (end < 0) {
						end = htmlBase.length();
					}
					htmlBase = prefix + htmlBase.substring(htmlBase.indexOf("<body>") + 6, end) + postfix;
				} else {
					log.info("htmlbase untouched");
				}
			} else {
				log.info("htmlBase uses our html");
				// Wraps the content in a black page whose style stretches images to fill;
				// "<p>x</p>" gains "<body>" and "</body>", while content that already has "<body>"
				// is inserted as it is.
				htmlBase = "<!DOCTYPE HTML><html><head>" + "<style type='text/css'>body{background: black}img{position:absolute; left:0; top:0; height: 100%; "
						+ "width: 100%;}div{max-width: 100%; max-height: 100%;}" + "</style></head>" + (body_tag ? "" : "<body>") + htmlBase + (body_tag ? "" : "</body>")
						+ "</html>";
			}
		}
		if (getSafeParams().containsKey("USE_HTMLBASE")) {
			log.info("use htmlbase");
			// Ignores the wrapping above and takes the field, not the local wrapped copy.
			renderedHtml = this.htmlBase;
		} else if (getSafeParams().containsKey("UNESCAPE_SPECIAL") && htmlBase != null) {
			// Replaces the literal text u003d and u0026, then strips a bare leading CDATA[ and a
			// trailing ]]>; "CDATA[a=1u0026b=2]]>" becomes "a=1&b=2".
			String finalBase = htmlBase.replaceAll("u003d", "=").replaceAll("u0026", "&");
			if (finalBase.startsWith("CDATA[")) {
				finalBase = finalBase.substring(6, finalBase.length());
				if (finalBase.endsWith("]]>")) {
					finalBase = finalBase.substring(0, finalBase.length() - 3);
				}
			}
			renderedHtml = finalBase;
		} else {
			renderedHtml = htmlBase;
		}
		String show_logs22 = (String) getSafeParams().get("SHOW_LOGS");
		if ("true".equals(show_logs22) && renderedHtml != null) {
			log.info("CONTENTLOGZ URLFINALBASE:");
			int i = 0;
			while (i < renderedHtml.length()) {
				log.info(renderedHtml.substring(i, Math.min(renderedHtml.length(), i + 2048)));
				i += 2048;
			}
		}
		// Applied directly in the plain RelativeLayout branches and handed to the aspect layouts
		// otherwise.
		final Mapper<Void, Void> wrapWebView = new WebLoader(this);
		final RelativeLayout.LayoutParams webLayoutParams;
		webView.bringToFront();
		webView.requestFocus(View.FOCUS_DOWN);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		String enableManualClickthrough22 = (String) getSafeParams().get("MANUAL_CLICKTHROUGH");
		// Unlike most flags here, matched ignoring case, so "TRUE" also enables manual
		// clickthrough.
		final boolean manualClick = "true".equalsIgnoreCase(enableManualClickthrough22);
		webView.setOnTouchListener(new ManualClickTouchListener(this, manualClick, callback, viewHolder));
		webView.setBackgroundColor(Color.BLACK);
		Object dynamic_size_enable = getSafeParams().get("WEBVIEW_SIZE_MEASURED");
		// Any non-null value, even "false", selects sizing from adWidth and adHeight; otherwise
		// the WebView fills or wraps its parent.
		if (dynamic_size_enable != null) {
			Integer adWidth = adWidth();
			Integer adHeight = adHeight();
			log.debug(" ad content width " + adWidth);
			log.debug("ad content height " + adHeight);
			// A missing size, or one whose conversion throws NumberFormatException, leaves that
			// axis at WRAP_CONTENT.
			int width = ViewGroup.LayoutParams.WRAP_CONTENT;
			if (adWidth != null) {
				try {
					width = DimensionUtils.toPixels(context.getResources(), adWidth);
				} catch (NumberFormatException exception) {
					log.warnError("ERROR:", exception);
				}
			}
			int height = ViewGroup.LayoutParams.WRAP_CONTENT;
			if (adHeight != null) {
				try {
					height = DimensionUtils.toPixels(context.getResources(), adHeight);
				} catch (NumberFormatException exception) {
					log.warnError("ERROR:", exception);
				}
			}
			String dynamic_fill = (String) getSafeParams().get("DYNAMIC_FILL_SIZE");
			if ("true".equals(dynamic_fill)) {
				log.info("dynamic fill size");
				viewHolder.push(new AspectFitLayout(context, width, height, webView, wrapWebView));
			} else {
				String scaled_size = (String) getSafeParams().get("WEBVIEW_SIZE_MEASURED_SCALED");
				// The scaled layout needs API 11 or later; older devices get the plain layout
				// below.
				if ("true".equals(scaled_size) && Build.VERSION.SDK_INT >= 11) {
					log.info("webview size measured scaled");
					viewHolder.push(new AspectScaleLayout(context, width, height, webView, wrapWebView));
				} else {
					webLayoutParams = new RelativeLayout.LayoutParams(width, height);
					String centered = (String) getSafeParams().get("NOT_CENTERED");
					if (!("true".equals(centered))) {
						log.info("centered in parent 1");
						webLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
					}
					RelativeLayout relativeLayout = new RelativeLayout(context);
					wrapWebView.apply(null);
					viewHolder.push(relativeLayout);
					relativeLayout.addView(webView, webLayoutParams);
				}
			}
		} else {
			int width2 = ViewGroup.LayoutParams.MATCH_PARENT;
			String wrapContent = (String) getSafeParams().get("WEBVIEW_SIZE_WRAP_CONTENT");
			if (wrapContent != null) {
				log.info("wrapping content");
				width2 = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
			// One value serves both axes, so width and height either both fill or both wrap.
			webLayoutParams = new RelativeLayout.LayoutParams(width2, width2);
			String centered = (String) getSafeParams().get("NOT_CENTERED");
			if (!("true".equals(centered))) {
				log.info("centered in parent 2");
				webLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			}
			RelativeLayout relativeLayout = new RelativeLayout(context);
			viewHolder.push(relativeLayout);
			wrapWebView.apply(null);
			relativeLayout.addView(webView, webLayoutParams);
		}
		String match_parent = (String) getSafeParams().get("MATCH_PARENT");
		// Overrides the size chosen above with MATCH_PARENT on both axes, updating the WebView
		// inside the held layout.
		if ("true".equals(match_parent)) {
			final RelativeLayout.LayoutParams webLayoutParams22 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			String centered = (String) getSafeParams().get("NOT_CENTERED");
			if (!("true".equals(centered))) {
				log.info("centered in parent 3");
				webLayoutParams22.addRule(RelativeLayout.CENTER_IN_PARENT);
			}
			viewHolder.get().updateViewLayout(webView, webLayoutParams22);
		}
		String background_transparent = (String) getSafeParams().get("BACKGROUND_TRANSPARENT");
		if ("true".equals(background_transparent)) {
			viewHolder.get().setBackgroundColor(Color.TRANSPARENT);
		} else {
			viewHolder.get().setBackgroundColor(Color.BLACK);
		}
		LifecycleListener callbackAdapter = new DismissListener(this, viewHolder);
		// The layout goes out wrapped with adSource in ViewWrapper2, together with a
		// DismissListener bound to the same holder and the timing tracker.
		callback.onCreated(new ViewWrapper2(adSource, viewHolder.get()), callbackAdapter, viewabilityTracker);
	}
	/**
	 * Static accessors and forwarders for helper tasks and listeners; each reads or sets a field
	 * or delegates to an instance method.
	 */
	public static Context getContext(WebAdView webAdView) {
		return webAdView.context;
	}
	public static TrackingUrls getSettings(WebAdView webAdView) {
		return webAdView.adSettings;
	}
	public static boolean isOmsdkEnabled(WebAdView webAdView) {
		return webAdView.omsdkEnabled;
	}
	public static AdSession getAdSession(WebAdView webAdView) {
		return webAdView.adSession;
	}
	public static AdConfig getAdSource(WebAdView webAdView) {
		return webAdView.adSource;
	}
	public static String getRenderedHtml(WebAdView webAdView) {
		return webAdView.renderedHtml;
	}
	public static WebView getWebView(WebAdView webAdView) {
		return webAdView.webView;
	}
	public static RelativeLayout getContainer(WebAdView webAdView) {
		return webAdView.container;
	}
	public static String getBaseUrl(WebAdView webAdView) {
		return webAdView.baseUrl;
	}
	public static String getOmsdkScript(WebAdView webAdView) {
		return webAdView.omsdkScript;
	}
	public static void triggerInit(WebAdView webAdView) {
		webAdView.initState();
	}
	public static TimeStampEngine getViewabilityTracker(WebAdView webAdView) {
		return webAdView.viewabilityTracker;
	}
	public static void runOnShown(WebAdView webAdView) {
		webAdView.showContent();
	}
	public static Logger getLog() {
		return log;
	}
	public static AdEventListener5 getRequestInfo(WebAdView webAdView) {
		return webAdView.requestInfo;
	}
	public static void sendClickTrackers(WebAdView webView) {
		webView.sendClickTrackers();
	}
	/**
	 * Returns the session it stored, so a caller can store and use it in one expression.
	 */
	public static AdSession setAdSession(WebAdView webAdView, AdSession adSession) {
		webAdView.adSession = adSession;
		return adSession;
	}
	/**
	 * convertTouch and mapTouchPoint both delegate to scaledPoint with the same arguments.
	 */
	public static PointF convertTouch(final WebAdView window, View webView, final MotionEvent motionEvent) {
		return window.scaledPoint(webView, motionEvent);
	}
	public static ClickCoordinatesEngine getTrackerBuilder(WebAdView webAdView) {
		return webAdView.trackerBuilder;
	}
	public static PointF mapTouchPoint(final WebAdView window, final View webView, final MotionEvent motionEvent) {
		return window.scaledPoint(webView, motionEvent);
	}

	public static void forwardGesture(WebAdView webAdView, PointF mDownPoint, PointF mDownRawPoint, PointF mUpPoint, PointF mUpRawPoint) {
		webAdView.setPoints(mDownPoint, mDownRawPoint, mUpPoint, mUpRawPoint);
	}

	public static void forwardManualClickthrough(WebAdView webAdView, AdEventListener adEventListener, ValueHolder<RelativeLayout> viewHolder) {
		webAdView.handleManualClickthrough(adEventListener, viewHolder);
	}
	public static void forwardProgressBar(WebAdView webAdView, ValueHolder<RelativeLayout> viewHolder) {
		webAdView.showProgressBar(viewHolder);
	}
	/**
	 * Runs on show: optionally loads the content now, schedules OnShownJsRunner, fires impression
	 * tracking unless disabled or left to onReset, and schedules the close button.
	 */
	public final void showContent() {
		log.info("do shown shit");
		String construct_on_show = (String) getSafeParams().get("CONSTRUCT_ON_SHOW");
		if ("true".equals(construct_on_show)) {
			// Needs onResult to have created webView and set renderedHtml; otherwise nothing is
			// loaded here.
			if (webView != null && renderedHtml != null) {
				log.info("CONSTRUCT_ON_SHOW HIT");
				webView.addView(container);
				String finalBase = (String) getSafeParams().get("BASE_URL");
				// A blank BASE_URL becomes null, which a WebView treats as about:blank for
				// loadDataWithBaseURL.
				if (StringUtils.isBlank(finalBase)) {
					finalBase = null;
				}
				DebugLog.print("finalBase ", renderedHtml);
				if (StringUtils.isBlank(renderedHtml)) {
					webView.loadUrl(finalBase);
				} else if (omsdkEnabled) {
					try {
						// If injecting the OMSDK script throws, the stack trace is printed and
						// nothing is loaded.
						String injectedHtml = ScriptInjector.injectScriptContentIntoHtml(omsdkScript, renderedHtml);
						webView.loadDataWithBaseURL(finalBase, injectedHtml, "text/html", "UTF-8", "");
					} catch (IllegalArgumentException | IllegalStateException e) {
						e.printStackTrace();
					}
				} else {
					webView.loadDataWithBaseURL(finalBase, renderedHtml, "text/html", "UTF-8", null);
				}
			}
		}
		// Defaults to 200 ms; ON_SHOWN_JS_TIMER must parse as an integer, or parseInt throws
		// NumberFormatException out of this method.
		int x = 200;
		if (getSafeParams().get("ON_SHOWN_JS_TIMER") != null) {
			x = Integer.parseInt((String) getSafeParams().get("ON_SHOWN_JS_TIMER"));
		}
		new SafeHandler().postDelayed(new OnShownJsRunner(this), x);
		String dontFireImpTrackers = (String) getSafeParams().get("DONT_FIRE_IMP_TRACKERS");
		String impOnLoad = (String) getSafeParams().get("IMPRESSIONS_ON_LOAD");
		// Impressions fire here only when neither DONT_FIRE_IMP_TRACKERS nor IMPRESSIONS_ON_LOAD
		// is "true" in any case; with IMPRESSIONS_ON_LOAD, onReset fires them instead.
		if (!("true".equalsIgnoreCase(dontFireImpTrackers)) && !("true".equalsIgnoreCase(impOnLoad))) {
			markImpressionTime();
			UiThread.runOnUiThreadDelayed(new UserAgentTask2(this), 1500);
			if (isOmsdkEnabled(this)) {
				try {
					// Needs the session stored through setAdSession; failures are printed, not
					// thrown.
					AdEvents.createAdEvents(adSession).impressionOccurred();
				} catch (IllegalArgumentException | IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
		// Runs whichever branches above were taken.
		CloseButtonHelper.scheduleCloseButton(webView, getSafeParams());
	}
	public final void sendClickTrackers() {
		// Click URLs first get the recorded touch point substituted by trackerBuilder, then timing
		// values by viewabilityTracker, before BeaconSender sends them with the USER_AGENT param.
		final Collection<String> clickUrls = trackerBuilder.replaceInAll(adSettings.getClickUrls(), getPointState());
		BeaconSender.send(new ConnectivityChecker(context), viewabilityTracker.replaceAll(clickUrls), (String) getSafeParams().get("USER_AGENT"));
	}
	public final void handleManualClickthrough(final AdEventListener callback, final ValueHolder<RelativeLayout> viewHolder) {
		try {
			log.info("handleManualClickthrough");
			String fire_manual_clickthrough_clicks = (String) getSafeParams().get("FIRE_CLICKS_FOR_MANUAL_CLICKTHROUGH");
			// Trackers fire unless the flag is exactly "false"; null or any other value fires
			// them.
			if (!("false".equals(fire_manual_clickthrough_clicks))) {
				sendClickTrackers();
			}
			String manualClickDestURL = null;
			manualClickDestURL = (String) getSafeParams().get("CLICK_PROPERTY");
			log.info("handleManualClickthrough manualClickDestURL = " + manualClickDestURL);
			// A null, empty or whitespace-only CLICK_PROPERTY opens nothing; otherwise opening the
			// URL is posted to the main looper.
			if ((manualClickDestURL != null) && (!(manualClickDestURL.trim().isEmpty()))) {
				new SafeHandler(Looper.getMainLooper()).post(new OpenUrlRunnable2(this, manualClickDestURL, viewHolder, callback));
			}
		} catch (ActivityNotFoundException exception) {
			log.warnError("ERROR:", exception);
		}
	}
	/**
	 * viewHolder must already hold a layout, since the spinner is added to viewHolder.get();
	 * ProgressHider runs on the main looper 2000 ms later.
	 */
	public final void showProgressBar(final ValueHolder<RelativeLayout> viewHolder) {
		final RelativeLayout.LayoutParams progressLayoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		progressLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		final ProgressBar progressBar = new ProgressBar(context);
		progressBar.setVisibility(View.VISIBLE);
		viewHolder.get().addView(progressBar, progressLayoutParams);
		new SafeHandler(Looper.getMainLooper()).postDelayed(new ProgressHider(this, progressBar), 2000);
	}
	@Override
	public void onComplete() {
		// Uses the WebView that onResult created, so this must come after onResult or the tracker
		// gets null.
		viewabilityTracker.setAdView(webView);
		log.info("ad view shown");
		callbackQueue.trigger();
	}
	@Override
	public void onReset() {
		super.onReset();
		String impOnLoad = (String) getSafeParams().get("IMPRESSIONS_ON_LOAD");
		if ("true".equalsIgnoreCase(impOnLoad)) {
			markImpressionTime();
			UiThread.runOnUiThreadDelayed(new UserAgentUrlTask(this), 1500);
			if (isOmsdkEnabled(this)) {
				try {
					AdEvents.createAdEvents(adSession).impressionOccurred();
				} catch (IllegalArgumentException | IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
	}
	public static void fillParent(final View view) {
		ViewParent parent = view.getParent();
		// Does nothing when the view has no ViewGroup parent; otherwise its layout params must be
		// RelativeLayout.LayoutParams, or the cast throws ClassCastException.
		if ((parent != null) && (parent instanceof ViewGroup)) {
			final RelativeLayout.LayoutParams webLayoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
			webLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
			webLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
			ViewGroup viewGroup = (ViewGroup) parent;
			viewGroup.updateViewLayout(view, webLayoutParams);
		}
	}

	private class PlayableBridge {
		public PlayableBridge(final Mapper<Void, Void> out, final Mapper<Void, Void> buttonCallback) {
			this.closeCallback = out;
			this.installCallback = buttonCallback;
		}
		public Mapper<Void, Void> closeCallback;
		public Mapper<Void, Void> installCallback;

		@JavascriptInterface
		public void onCloseSelected() {
			closeCallback.apply(null);
		}
		@JavascriptInterface
		public void onInstallSelected() {
			installCallback.apply(null);
		}

	}
}
