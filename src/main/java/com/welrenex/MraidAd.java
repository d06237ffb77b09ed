/*
 * Builds and shows an MRAID HTML ad in a WebView, steered by string flags in the safe params map.
 * The constructor requires non-blank WEBVIEW_CONTENT and prepares the tracking URLs, the timestamp
 * engine and the click-macro helpers. onResult creates the root layout and web view and wraps the
 * content into final HTML. It then loads that HTML at once, or waits for onAdShown when
 * CONSTRUCT_ON_SHOW is "true". The impression is marked either in onAdShown or in onReset, chosen
 * by IMPRESSIONS_ON_LOAD. The static methods expose instance fields and methods to other classes.
 */
package com.welrenex;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Build;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.iab.omid.library.iqzone.ScriptInjector;
import com.iab.omid.library.iqzone.adsession.AdEvents;
import com.iab.omid.library.iqzone.adsession.AdSession;
import com.welrenex.engine.CoreValues;
import com.welrenex.imd.MraidInterface;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ExecutorService;

public class MraidAd extends ClickTracker {

	/**
	 * Length of each logged slice when SHOW_LOGS is on; the constructor sets it to 2048.
	 */
	public int chunkSize;
	public static final Logger LOG2 = LoggerFactory.getLogger(MraidAd.class);
	public final AdEventListener5 adConfig;
	public ExecutorService executorService;
	public AdEventListener loadListener;
	public final Context context;
	public String htmlContent;
	public RelativeLayout rootLayout;
	public final RelativeLayout backgroundLayout;
	/**
	 * Timestamp engine passed to the JavaScript bridge and to onCreated; onAdShown attaches it to
	 * the ad web view.
	 */
	public final TimeStampEngine mraidBridge;
	public final ClickCoordinatesEngine macros;

	public final AdConfig adContext;
	public TrackingUrls params;
	public final DisplayHelper displayHelper;
	public WebView webView;
	/**
	 * Created in onResult. onAdShown and loadAdContent dereference it, so onResult must run before
	 * them.
	 */
	public WebViewContextFixer adWebView;

	public final TrackerSet serialExecutor;

	public LifecycleListener visibilityTracker;

	/**
	 * True only when OMSDK_ENABLED parses as true and the config supplies a non-null OMID script.
	 */
	public boolean omsdkEnabled = false;
	public String omsdkScript;
	public AdSession omidSession;


	public MraidAd(final Context context, AdConfig parameters, final Map<String, String> initial, AdEventListener5 adConfig, ExecutorService executorService) throws HighlanderException {
		super(initial);
		serialExecutor = new TrackerSet(executorService);
		adContext = parameters;
		this.executorService = executorService;
		try {
			// Boolean.parseBoolean returns false for null, so a missing key leaves this false. Any
			// exception from reading or casting the value is logged and also leaves it false.
			omsdkEnabled = Boolean.parseBoolean((String)getSafeParams().get("OMSDK_ENABLED"));
		} catch (Exception e) {
			LOG2.info("Unable to parse OMSDK_ENABLED: " + e);
		}

		if (omsdkEnabled) {
			omsdkScript = AdConfig2.of(parameters).getOmidScript();
			// Without a script, OMSDK is turned off, so later script injection and impression
			// events are skipped.
			omsdkEnabled = omsdkScript != null;
		}
		if (CoreValues.isDevEnvironment()) {
			new SafeHandler(Looper.getMainLooper()).post(new WebDebugEnabler2(this));
		}


		this.adConfig = adConfig;
		this.context = context;

		String content = (String)getSafeParams().get("WEBVIEW_CONTENT");
		chunkSize = 2048;
		boolean showLogs = ("true".equals(getSafeParams().get("SHOW_LOGS")));
		int count;
		if (showLogs && content != null) {
			LOG2.info("CONTENTLOGZ ORIGINALCONTENTMRAID:");
			count = 0;
			// Logs the content in 2048-character slices. For example, 5000 characters log slices
			// starting at 0, 2048 and 4096, and the last slice holds 904 characters.
			while (count < content.length()) {
				LOG2.info(content.substring(count, Math.min(content.length(), count+chunkSize)));
				count += chunkSize;
			}
		}

		// Blank content aborts construction before any layout or helper is built. The optional
		// logging above runs first, so blank but non-null content is still logged.
		if (StringUtils.isBlank(content)) {
			throw new HighlanderException("MRAID - Nothing to render");
		}

		params = new TrackingUrls(getSafeParams());

		ProgressLayoutFactory progressLayoutFactory = new ProgressLayoutFactory(context);

		backgroundLayout = (RelativeLayout) progressLayoutFactory.createLayout();
		backgroundLayout.setBackgroundColor(Color.BLACK);

		Resources res = context.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		displayHelper = new DisplayHelper(context, dm.density);

		// setAcceptFileSchemeCookies and the CookieManager singleton apply process-wide, not only
		// to this ad's WebView.
		if ("true".equals(getSafeParams().get("ENABLE_COOKIES_GLOBAL"))) {
			CookieManager mgr = CookieManager.getInstance();
			CookieManager.setAcceptFileSchemeCookies(true);
			mgr.setAcceptCookie(true);
			mgr.acceptCookie();
		}


		// The start time is taken here and handed, with this ad, to the elapsed-time supplier of
		// the timestamp engine.
		long startTime = System.currentTimeMillis();
		mraidBridge = new TimeStampEngine(getSafeParams(), new ElapsedTimeSupplier2(this,startTime), new ResponseTimeInfo(initial), new LoadTimeInfo(initial), new ImpressionTimeParams(initial), new ClickTimeInfo(initial));


		macros = new ClickCoordinatesEngine(getSafeParams());

		
	}

	public static Context getContext(MraidAd ad) {
		return ad.context;
	}

	public static TrackingUrls getTrackingUrls(MraidAd ad) {
		return ad.params;
	}

	public static void fireTrackingUrls(MraidAd ad) {
		ad.fireTrackingUrlsNow();
	}

	public static boolean isOmsdkEnabled(MraidAd ad) {
		return ad.omsdkEnabled;
	}

	public static AdSession getOmidSession(MraidAd ad) {
		return ad.omidSession;
	}

	public static AdConfig getAdContext(MraidAd ad) {
		return ad.adContext;
	}

	public static RelativeLayout getBackgroundLayout(MraidAd ad) {
		return ad.backgroundLayout;
	}

	public static LifecycleListener getVisibilityTracker(MraidAd ad) {
		return ad.visibilityTracker;
	}

	public static String getHtmlContent(MraidAd ad) {
		return ad.htmlContent;
	}

	public static void trackClick(MraidAd ad) {
		ad.adConfig.adClicked();
	}

	public static TimeStampEngine getMraidBridge(MraidAd ad) {
		return ad.mraidBridge;
	}

	public static WebView getWebView(MraidAd ad) {
		return ad.webView;
	}

	public static void showAd(MraidAd ad) {
		ad.onAdShown();
	}

	public static Logger getLogger() {
		return LOG2;
	}

	public static ClickCoordinatesEngine getMacros(MraidAd ad) {
		return ad.macros;
	}

	public static AdEventListener5 getAdConfig(MraidAd ad) {
		return ad.adConfig;
	}

	public static RelativeLayout getRootLayout(MraidAd ad) {
		return ad.rootLayout;
	}

	public static DisplayHelper getDisplayHelper(MraidAd ad) {
		return ad.displayHelper;
	}

	public static AdSession setOmidSession(MraidAd ad, AdSession session) {
		ad.omidSession = session;
		return session;
	}

	public static PointF computeTouchPoint(MraidAd ad, View view, MotionEvent event) {
		return ad.scaledPoint(view, event);
	}

	public static WebViewContextFixer getAdWebView(MraidAd ad) {
		return ad.adWebView;
	}

	public static PointF touchPointOf(MraidAd ad, View view, MotionEvent event) {
		return ad.scaledPoint(view, event);
	}

	public static void updatePointState(MraidAd ad, PointF first, PointF second, PointF third, PointF fourth) {
		ad.setPoints(first, second, third, fourth);
	}

	public static WebView setWebView(MraidAd ad, WebView view) {
		ad.webView = view;
		return view;
	}
	
	public final LifecycleListener createVisibilityListener() {
		return new InterstitialDismissListener(this);
	}
	
	/**
	 * Requires onResult to have created adWebView and, when content is deferred, rootLayout. It
	 * attaches the timestamp engine, builds deferred content, runs the configured scripts, marks
	 * the impression unless it is deferred to onReset, and schedules the close button.
	 */
	public final void onAdShown() {
		mraidBridge.setAdView(adWebView);
		LOG2.info("adViewShown mraid");

		// With CONSTRUCT_ON_SHOW, onResult skipped loadAdContent, so the background layout is
		// added and the page is loaded only here.
		if ("true".equals(getSafeParams().get("CONSTRUCT_ON_SHOW"))) {
			adWebView.addView(backgroundLayout);
			loadAdContent();
		}
		final String onShownJs = (String) getSafeParams().get("ON_SHOWN_JS");
		if (onShownJs != null) {
			WebViewScripts.runScript(onShownJs, adWebView);
		}

		boolean impressionsOnLoad = "true".equalsIgnoreCase((String) getSafeParams().get("IMPRESSIONS_ON_LOAD"));
		// This block and the one in onReset are complements: IMPRESSIONS_ON_LOAD, compared
		// case-insensitively with "true", picks which of them marks the impression and posts a
		// UserAgentLoader to the UI thread after 1500 ms.
		if (!impressionsOnLoad) {
			markImpressionTime();
			UiThread.runOnUiThreadDelayed(new UserAgentLoader(this), 1500);


			if (omsdkEnabled) {
				try {
					// OMSDK impression errors are printed and swallowed, so showing the ad
					// continues.
					AdEvents adEvents = AdEvents.createAdEvents(omidSession);
					adEvents.impressionOccurred();
				} catch (IllegalArgumentException | IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}

		// The key's presence, not its value, triggers a script that calls
		// MraidInterface.startVideo when the page has any video element.
		if (getSafeParams().containsKey("JAVASCRIPT_INJECTION_ON_AD_VIEW_SHOWN")) {
			WebViewScripts.runScript("(function () {var videos = document.getElementsByTagName('video');if (videos.length > 0) {window.MraidInterface.startVideo();}})()", adWebView);
		}

		if (getSafeParams().containsKey("JAVASCRIPT_INJECTION_ON_AD_VIEW_SHOWN_VALUE")) {
			WebViewScripts.runScript((String)getSafeParams().get("JAVASCRIPT_INJECTION_ON_AD_VIEW_SHOWN_VALUE"), adWebView);
		}
		
		// The immediate variant is posted through the format config's poster without delay; the
		// variant below waits 5000 ms.
		if (getSafeParams().containsKey("JAVASCRIPT_INJECTION_AFTER_AD_VIEW_SHOWN_IMMEDIATE_VALUE")) {
			adContext.getFormatConfig().post(new JsInjectAfterShow(this));
		}
		
		
		if (getSafeParams().containsKey("JAVASCRIPT_INJECTION_AFTER_AD_VIEW_SHOWN_VALUE")) {
			adContext.getFormatConfig().postDelayed(new JavascriptInjectionTask(this), 5000);
		}
		CloseButtonHelper.scheduleCloseButton(adWebView, getSafeParams());
	}
	
	/**
	 * Click URLs first have their coordinate macros filled from the current point state, then
	 * their timestamp macros, and are then sent as beacons with the USER_AGENT param.
	 */
	public final void fireTrackingUrlsNow() {

		Collection urls = macros.replaceInAll(params.getClickUrls(), getPointState());

		urls = mraidBridge.replaceAll(urls);

		BeaconSender.send(new ConnectivityChecker(context), urls, (String)getSafeParams().get("USER_AGENT"));
	}

	/**
	 * Needs htmlContent, adWebView and rootLayout, which onResult sets.
	 */
	public final void loadAdContent() {
		VideoDoneJsInjector videoDoneInjector = new VideoDoneJsInjector(this);

		String base = (String)getSafeParams().get("BASE_URL");
		// A whitespace-only BASE_URL counts as absent, so the page loads with a null base URL.
		if (base != null && base.trim().equals("")) {
			base = null;
		}

		// With OMSDK, the OMID script is injected into the HTML before loading. If injection
		// throws, the exception is printed and no page is loaded in this call, though the scripts
		// and bridge below still run.
		if (omsdkEnabled) {
			try {
				String html = ScriptInjector.injectScriptContentIntoHtml(omsdkScript, htmlContent);
				adWebView.loadDataWithBaseURL(base, html, "text/html", "UTF-8", "");
			} catch (IllegalArgumentException | IllegalStateException e) {
				e.printStackTrace();
			}

		} else {
			adWebView.loadDataWithBaseURL(base, htmlContent, "text/html", "UTF-8", null);
		}

		DebugLog.log("htmlbase:", htmlContent);

		// The MRAID script is run after the load call, then the optional BEFORE_INTERFACE_ADDED
		// script, and only then is the Java bridge registered under the name MraidInterface.
		WebViewScripts.runScript(MraidScripts.SCRIPT, adWebView);

		if (getSafeParams().containsKey("JAVASCRIPT_INJECTION_BEFORE_INTERFACE_ADDED")) {
			WebViewScripts.runScript((String)getSafeParams().get("JAVASCRIPT_INJECTION_BEFORE_INTERFACE_ADDED"), adWebView);
		}

		// The bridge takes loadListener, rootLayout and the executor as they are now, so onResult
		// must have set them first.
		adWebView.addJavascriptInterface(new MraidInterface(context, adContext, loadListener, getSafeParams(), adConfig, videoDoneInjector, rootLayout, executorService, mraidBridge), "MraidInterface");
		
		// -1 is MATCH_PARENT, so the web view fills the root layout and is centered in it.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootLayout.addView(adWebView, params);

	}





	/**
	 * Triggers the tracker set that onResult queued a MainThreadPoster on.
	 */
	@Override
	public void onComplete() {
		serialExecutor.trigger();
		
		
	}
	
	/**
	 * Stores the listener, builds the web view and the final HTML, and reports onCreated to the
	 * listener now or defers it, depending on the flags.
	 */
	@Override
	public void onResult(final AdEventListener listener) throws HighlanderException {
		loadListener = listener;

	
		// Queued before any view is built; onComplete later calls trigger on the same tracker set.
		serialExecutor.execute(new MainThreadPoster(this));
		
		LOG2.info("creating mraid ad");

		rootLayout = new RelativeLayout(context);
		rootLayout.setBackgroundColor(Color.BLACK);

		
		adWebView = new MraidAttachListener(this, context, executorService);
		
		if ("true".equals(getSafeParams().get("ENABLE_COOKIES"))) {
			CookieManager.getInstance().setAcceptThirdPartyCookies(adWebView, true);
		}
		visibilityTracker = createVisibilityListener();
		
		adWebView.clearCache(true);

		adWebView.setFocusable(true);

		adWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		adWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		adWebView.setScrollContainer(true);
		if ("true".equals(getSafeParams().get("MIXED_CONTENT"))) {
			adWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}


		adWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		
		
		WebSettings settings = adWebView.getSettings();
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(false);
		settings.setJavaScriptEnabled(true);
		try {
			// NoSuchMethodError is caught so platform versions without this setter keep running
			// with its default.
			settings.setMediaPlaybackRequiresUserGesture(false);
		} catch (NoSuchMethodError e) {
			LOG2.infoError("NO SUCH METHOD SWALLOW", e);
		}

		// Build.VERSION.SDK is the API level as a string; plugins are turned on only for level 7
		// or lower.
		if (Integer.valueOf(Build.VERSION.SDK) <= 7) {
			settings.setPluginState(WebSettings.PluginState.ON);
		}
		settings.setUseWideViewPort(false);
		adWebView.setVerticalScrollBarEnabled(false);
		adWebView.setHorizontalScrollBarEnabled(false);
		adWebView.setWebViewClient(new MraidWebViewClient(this,listener));

		adWebView.setWebChromeClient(new ConsoleLogChromeClient(this));

		String rawContent;
		// Unless DONT_ESCAPE_RAW is "true", every backslash is removed. For example, a\"b becomes
		// a"b, because the regex \\ matches one backslash.
		if ("true".equals(getSafeParams().get("DONT_ESCAPE_RAW"))) {
			rawContent = (String)getSafeParams().get("WEBVIEW_CONTENT");
		} else {
			rawContent = ((String)getSafeParams().get("WEBVIEW_CONTENT")).replaceAll("\\\\", "");
		}

		String prefix_raw = (String)getSafeParams().get("AD_UNIT_HTML_PREFIX");
		String postfix_raw = (String)getSafeParams().get("AD_UNIT_HTML_POSTFIX");
		String unity_raw = (String)getSafeParams().get("AD_UNIT_HTML_POSTFIX");
		String prefix = null;
		String postfix = null;
		String unity = null;

		// Prefix and postfix are used only as a pair: if either is missing, both stay null.
		if (prefix_raw != null && postfix_raw != null) {
			postfix = postfix_raw.replaceAll("\\\\", "");
			prefix = prefix_raw.replaceAll("\\\\", "");
		}

		if (unity_raw != null) {
			unity = unity_raw;
		}

		String newHtml = null;

		boolean body = rawContent.contains("<body>");

		// Three wrappings are tried in order: a configured prefix/postfix pair around the content
		// as it is, a rebuild of content that already has <html>, and a default wrapper.
		if (prefix != null && postfix != null) {
			LOG2.info("htmlBase uses our prefix/postfix html");
			newHtml = prefix + rawContent + postfix;
		} else if (rawContent.contains("<html>") && unity != null && unity.equals("true")) {
			LOG2.info("htmlBase uses its own html");

			// Keeps the text between the first <body> and the next </body>, or up to the end when
			// there is no closing tag. For example, "<html><body>hi</body></html>" becomes the
			// default head with "<body>", then "hi", then "</body></html>".
			if (body) {
				String afterPrefix = "<!DOCTYPE HTML><html><head><style type='text/css'>body{background: black}img{position:absolute; left:0; top:0; height: 100%; width: 100%;}div{max-width: 100%; max-height: 100%;}</style></head><body>";
				String xp = "</body></html>";
				if (prefix != null) {
					afterPrefix = prefix;
				}
				if (postfix != null) {
					xp = postfix;
				}

				String contentStart = "<body>";
				int start = rawContent.indexOf(contentStart);
				String contentEnd = "</body>";
				int end = rawContent.indexOf(contentEnd, start + contentStart.length());
				if (end < 0) {
					end = rawContent.length();
				}
				String contents = rawContent.substring(start + contentStart.length(), end);


				newHtml = afterPrefix + contents + xp;
			} else {
				LOG2.info("htmlbase untouched");
				newHtml = rawContent;
			}
		} else {
			LOG2.info("htmlBase uses our html");

			String afterPrefix = "<!DOCTYPE HTML><html><head><style type='text/css'>body{background: black}img{position:absolute; left:0; top:0; height: 100%; width: 100%;}div{max-width: 100%; max-height: 100%;}</style></head>";
			String xp = "</html>";

			// Adds <body> tags only when the content lacks a literal "<body>". For example,
			// "<p>x</p>" becomes the default head, then "<body><p>x</p></body>", then "</html>".
			newHtml = afterPrefix + (body ? "" : "<body>") + rawContent + (body ? "" : "</body>") + xp;

		}
		LOG2.info("before htmlbase");
		// USE_HTMLBASE discards the wrapping above; UNESCAPE_SPECIAL is applied only when
		// USE_HTMLBASE is not "true".
		if ("true".equals(getSafeParams().get("USE_HTMLBASE"))) {
			LOG2.info("use htmlbase");
			// the raw content is used without the built wrapper
			newHtml = rawContent;
		} else if ("true".equals(getSafeParams().get("UNESCAPE_SPECIAL"))) {
			// Replaces the literal text u003d with = and u0026 with &. It then strips a leading
			// "CDATA[" (6 characters) and, only in that case, a trailing "]]>" (3 characters).
			newHtml = newHtml.replaceAll("u003d", "=").replaceAll("u0026", "&");
			if (newHtml.startsWith("CDATA[")) {
				newHtml = newHtml.substring(6, newHtml.length());
				if (newHtml.endsWith("]]>")) {
					newHtml = newHtml.substring(0, newHtml.length() - 3);
				}
			}
		}
		LOG2.info("after htmlbase");
		htmlContent = newHtml;

		if ("true".equals(getSafeParams().get("SHOW_LOGS"))) {
			LOG2.info("CONTENTLOGZ MRAIDFINALBASE:");
			int count = 0;
			while (count < newHtml.length()) {
				LOG2.info(newHtml.substring(count, Math.min(newHtml.length(), count + chunkSize)));
				count += chunkSize;
			}
		}

		adWebView.bringToFront();
		adWebView.requestFocus(View.FOCUS_DOWN);

		adWebView.setOnTouchListener(new TouchTracker(this));

		adWebView.setBackgroundColor(Color.BLACK);

		// Without CONSTRUCT_ON_SHOW, content loads now and onCreated fires at once unless
		// JAVASCRIPT_INJECTION_ON_PAGE_FINISHED is present or CREATE_ON_LOADED is "true". With
		// CONSTRUCT_ON_SHOW, onCreated fires now and loading waits for onAdShown.
		if (!"true".equals(getSafeParams().get("CONSTRUCT_ON_SHOW"))) {
			loadAdContent();
			if (!getSafeParams().containsKey("JAVASCRIPT_INJECTION_ON_PAGE_FINISHED") && !"true".equals(getSafeParams().get("CREATE_ON_LOADED"))) {
				listener.onCreated(new ViewWrapper2(adContext, rootLayout), visibilityTracker, mraidBridge);
			}
		} else {
			listener.onCreated(new ViewWrapper2(adContext, rootLayout), visibilityTracker, mraidBridge);
		}

		
	}



	/**
	 * After the superclass reset, marks the impression when IMPRESSIONS_ON_LOAD is true, the case
	 * that onAdShown skips.
	 */
	@Override
	public void onReset() {
		super.onReset();

		boolean impressionsOnLoad = "true".equalsIgnoreCase((String) getSafeParams().get("IMPRESSIONS_ON_LOAD"));
		if (impressionsOnLoad) {
			markImpressionTime();
			UiThread.runOnUiThreadDelayed(new UserAgentLoader(this), 1500);


			if (omsdkEnabled) {
				try {
					AdEvents adEvents = AdEvents.createAdEvents(omidSession);
					adEvents.impressionOccurred();
				} catch (IllegalArgumentException | IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Posts the load to the main looper, so callers on other threads can use it.
	 */
	public void playVideo(String url) {
		LOG2.info("mraidinterface.playVideo");
		SafeHandler h = new SafeHandler(Looper.getMainLooper());
		h.post(new WebViewLoadTask(this, url));
		

	}

}
