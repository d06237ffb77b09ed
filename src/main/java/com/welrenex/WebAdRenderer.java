/*
 * Renders a web ad into a given WebView, as a ClickTracker subclass. The constructor builds a
 * black progress container and a TimeStampEngine that is given the construction time. It sends
 * impression beacons at once when IMPRESSIONS_ON_LOAD is "true". onResult sets up the WebView
 * client, sizes and wraps the WebView, queues an AdShownTask on the tracker set and hands the
 * wrapped view to the render listener. onComplete gives the URL builder the WebView, triggers the
 * tracker set and schedules the close button. Static accessors give helper classes access to
 * private state.
 */
package com.welrenex;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.util.Map;
import java.util.concurrent.Executor;

public class WebAdRenderer extends ClickTracker{
	private static final Logger LOG3 = LoggerFactory.getLogger(WebAdRenderer.class);
	private final AdConfig adRequest;
	private final RelativeLayout container;
	private final AdEventListener5 loadListener;
	private final Context context;
	/**
	 * A TrackerSet over the caller's executor. onResult queues AdShownTask on it and onComplete
	 * calls trigger.
	 */
	private final TrackerSet serialExecutor;
	private TrackingUrls requestParams;
	private AdEventListener renderListener;
	protected TimeStampEngine urlBuilder;
	/**
	 * Starts false and is changed only through setLoaded.
	 */
	private boolean loaded=false;

	private WebView webView;



	public WebAdRenderer(final Context context, final AdConfig adRequest, final Map<String, String>  resultParams,
						 final AdEventListener5 loadListener, final Executor executor, final WebView view) throws HighlanderException {
		super(resultParams);
		serialExecutor = new TrackerSet(executor);
		this.adRequest=adRequest;
		this.loadListener=loadListener;
		this.context=context;
		this.webView=view;
		// Built from the same resultParams map passed to the superclass, so impression and
		// tracking URLs come from those parameters.
		this.requestParams=new TrackingUrls( resultParams);

		final ProgressLayoutFactory f = new ProgressLayoutFactory(context);
		final View v1 = f.createLayout();
		container = (RelativeLayout) v1;
		container.setBackgroundColor(Color.BLACK);

		long start=System.currentTimeMillis();
		// start is wall-clock milliseconds at construction. It is given to ElapsedTimeCallable
		// together with this renderer for the URL builder's use.
		urlBuilder=new TimeStampEngine(getSafeParams(),new ElapsedTimeCallable(this, start));

		// The match ignores case here, while EMPTY_WEBVIEWCLIENT and NOT_CENTERED below use exact
		// equals. So "TRUE" turns this flag on but not those.
		if ("true".equalsIgnoreCase(getSafeParams().get("IMPRESSIONS_ON_LOAD"))){
			BeaconSender.send(new ConnectivityChecker(context), urlBuilder.replaceAll(requestParams.getImpressionUrls()), getSafeParams().get("USER_AGENT"));
		}
	}

	public static AdEventListener5 getLoadListener(WebAdRenderer renderer) {
		return renderer.loadListener;
	}

	public static boolean isLoaded(WebAdRenderer renderer) {
		return renderer.loaded;
	}

	public static Logger logger() {
		return LOG3;
	}

	public static Context getContext(WebAdRenderer renderer) {
		return renderer.context;
	}

	public static TrackingUrls getRequestParams(WebAdRenderer renderer) {
		return renderer.requestParams;
	}

	public static TimeStampEngine getUrlBuilder(WebAdRenderer renderer) {
		return renderer.urlBuilder;
	}

	public AdEventListener getRenderListener() {
		return renderListener;
	}

	public static boolean setLoaded(WebAdRenderer renderer, boolean loaded) {
		renderer.loaded = loaded;
		return loaded;
	}

	public static WebView getWebView(WebAdRenderer renderer) {
		return renderer.webView;
	}


	@Override
	public void onComplete() {
		// Order matters: the URL builder receives the WebView before the held tasks run and the
		// close button is scheduled.
		urlBuilder.setAdView(webView);
		serialExecutor.trigger();
		CloseButtonHelper.scheduleCloseButton(webView,getSafeParams());
	}


	@Override
	public void onResult(final AdEventListener renderListener){
		// The listener is stored before any setup, so getRenderListener returns it to helpers
		// during the rest of this method.
		this.renderListener=renderListener;
		for (Map.Entry<String,String> e : getSafeParams().entrySet()){
			LOG3.info("render prop " + e.getKey() + " " + e.getValue());
		}

		// The holder is given to AdWebViewClient while still empty. It is filled with the wrapper
		// layout at the push below and read back for onCreated.
		final ValueHolder<View> track=new ValueHolder<>();
		LOG3.info("DERPDERP BEFORE WEBVIEWCLIENT");
		// Only the exact string "true" skips installing the client; in that case the WebView keeps
		// whatever client it already had.
		if (!"true".equals( getSafeParams().get("EMPTY_WEBVIEWCLIENT")))
		{
			final AdWebViewClient dbc = new AdWebViewClient(this,renderListener,track);

			webView.setWebViewClient(dbc);

		}
		LOG3.info("DERPDERP AFTER SET WEBCHROMECLIENT");
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		// The WebView fills its parent and is centered unless NOT_CENTERED is exactly "true".
		if (!("true".equals(getSafeParams().get("NOT_CENTERED")))) {
			LOG3.info("DERPDERP CENTERED IN PARENT");
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
		}

		// The key's presence, with any value, turns on measured sizing. Width and height come from
		// the AD_UNIT_SIZE keys and fall back to the AD_SPACE keys.
		if (getSafeParams().get("WEBVIEW_SIZE_MEASURED") != null) {
			LOG3.info("DERPDERP IN WEBVIEW SIZE MEASURED");
			String width = getSafeParams().get("AD_UNIT_SIZE_WIDTH");
			String height = getSafeParams().get("AD_UNIT_SIZE_HEIGHT");
			if (width == null) {
				width = getSafeParams().get("AD_SPACE_WIDTH");
			}

			if (height == null) {
				height = getSafeParams().get("AD_SPACE_HEIGHT");
			}


			LOG3.debug(" ad content width " + width);
			LOG3.debug("ad content height " + height);


			// Example: a width of " 320 " is trimmed, parsed to 320 and converted to pixels. "abc"
			// is logged and leaves WRAP_CONTENT. A missing width also gives WRAP_CONTENT,
			// replacing the MATCH_PARENT default.
			int w_pixels = RelativeLayout.LayoutParams.WRAP_CONTENT;
			if (width != null) {
				try {
					int w = Integer.parseInt(width.trim());
					w_pixels = DimensionUtils.toPixels(context.getResources(), w);

				} catch (NumberFormatException e) {
					LOG3.warnError("ERROR:", e);
				}
			}
			int h_pixels = RelativeLayout.LayoutParams.WRAP_CONTENT;
			if (height != null) {
				try {
					int h = Integer.parseInt(height.trim());
					h_pixels = DimensionUtils.toPixels(context.getResources(), h);
				} catch (NumberFormatException e) {
					LOG3.warnError("ERROR:", e);
				}
			}
			params.width = w_pixels;
			params.height = h_pixels;
			LOG3.info("DERPDERP BEFORE WEBVIEW SIZE WRAP");
		}

		// This is checked after measured sizing, so when both keys are present WRAP_CONTENT wins.
		if (getSafeParams().get("WEBVIEW_SIZE_WRAP_CONTENT")!=null) {
			LOG3.info("wrapping content");
			params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
			params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		}

		LOG3.info("DERPDERP AFTER SIZING SHIT");
		final RelativeLayout rl=new RelativeLayout(context);
		rl.addView(webView,params);
		track.push(rl);

		LOG3.info("DERPDERP BEFORE ONCOMPLETE");
		// AdShownTask is queued on the tracker set before the listener is told the view exists;
		// onComplete's trigger comes later.
		serialExecutor.execute(new AdShownTask(this));
		// The listener receives the wrapper layout through track, a layout callback tied to the
		// same layout, and the shared URL builder.
		renderListener.onCreated(new ViewWrapper2(adRequest,track.get()), new WebAdLayoutCallback(this,rl), urlBuilder);
	}

}
