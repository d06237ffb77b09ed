package com.welrenex.imd;

import android.content.Context;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.welrenex.AdConfig;
import com.welrenex.AdEventListener5;
import com.welrenex.HighlanderException;
import com.welrenex.LoadResult;
import com.welrenex.Logger;
import com.welrenex.LoggerFactory;
import com.welrenex.Mapper;
import com.welrenex.SafeHandler;
import com.welrenex.WebAdRenderer;
import com.welrenex.WebViewTimeoutTask;

import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ExecutorService;

/**
 * The "JSInterface" bridge of a JS (VPAID) ad page. The page says whether it got an ad
 * (adLoaded / adFailed); the answer goes to the listener once, as a LoadResult that holds, on
 * success, the ad rendered into the page's own web view (WebAdRenderer). Without an answer before
 * JS_REQUEST_TIMEOUT ms the load fails (WebViewTimeoutTask).
 */
public class JSWebViewInterface {

	public static final Logger LOG = LoggerFactory.getLogger(JSWebViewInterface.class);

	public final Context context;
	public final AdConfig storage;
	public final Map<String, String> properties;
	public final AdEventListener5 settings;
	public final ExecutorService ex;
	public final WebView webView;
	public final Mapper listener;
	public final SafeHandler mainHandler = new SafeHandler(Looper.getMainLooper());
	public volatile boolean completed;
	public volatile boolean cancelled;

	public JSWebViewInterface(Context context, AdConfig storage, Map<String, String> properties, AdEventListener5 settings, ExecutorService ex,
			WebView webView, Mapper listener) {
		this.context = context;
		this.storage = storage;
		this.properties = properties;
		this.settings = settings;
		this.ex = ex;
		this.webView = webView;
		this.listener = listener;
	}

	public static boolean isCompleted(JSWebViewInterface ji) {
		return ji.completed;
	}

	public static boolean isCancelled(JSWebViewInterface ji) {
		return ji.cancelled;
	}

	public void timeoutTimerStart(Mapper callback, int timeoutMs) {
		new Timer(true).schedule(new WebViewTimeoutTask(this, callback), timeoutMs);
	}

	@JavascriptInterface
	public void adLoaded() {
		if (completed || cancelled) {
			return;
		}
		completed = true;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					listener.apply(new LoadResult(true, new WebAdRenderer(context, storage, properties, settings, ex, webView)));
				} catch (HighlanderException e) {
					listener.apply(new LoadResult(false, null));
				}
			}
		});
	}

	@JavascriptInterface
	public void adFailed() {
		LOG.info("JS ad page found no ad");
		if (!completed && !cancelled) {
			cancelled = true;
			listener.apply(new LoadResult(false, null));
		}
	}
}
