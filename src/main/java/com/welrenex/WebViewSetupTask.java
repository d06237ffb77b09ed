/*
 * Creates a WebView for an AdWebHost, configures it, and loads assembled HTML into it. Host
 * properties switch cookies, scrolling, VPAID mode and an optional JavaScript timeout. Setup
 * begins with host.setWebView, ahead of every host.get() call. A JSWebViewInterface sharing the
 * listener is then attached, and one of three load paths is chosen: plain content, VPAID by pid
 * and sid, or VPAID by URL. When VPAID has no usable source, the listener gets a failed LoadResult
 * with a null error and nothing loads.
 */
package com.welrenex;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.PluginState;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.welrenex.imd.JSWebViewInterface;

public class WebViewSetupTask implements Runnable {

	public final AdWebHost host;
	public final Mapper listener;

	public WebViewSetupTask(AdWebHost host, Mapper webListener) {
		this.host = host;
		this.listener = webListener;
	}

	@Override
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public void run() {
		host.setWebView(new WebView(host.context));
		
		// Property values must be exactly the string true; null, TRUE or any other value leaves
		// the feature off.
		if ("true".equals(host.properties.get("ENABLE_COOKIES_GLOBAL"))) {
			CookieManager cookieManager = CookieManager.getInstance();
			CookieManager.setAcceptFileSchemeCookies(true);
			cookieManager.setAcceptCookie(true);
			cookieManager.acceptCookie();
		}
		
		// Third-party cookies are enabled only above API level 19 and only when ENABLE_COOKIES is
		// true, independent of the global switch.
		if ("true".equals(host.properties.get("ENABLE_COOKIES")) && Build.VERSION.SDK_INT > 19) {
			CookieManager cookieManager = CookieManager.getInstance();
			
			cookieManager.setAcceptThirdPartyCookies(host.get(), true);
		}

		WebSettings settings = host.get().getSettings();

		settings.setSupportZoom(false);
		settings.setBuiltInZoomControls(false);
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);

		host.get().setFocusable(true);
		host.get().getSettings().setRenderPriority(RenderPriority.HIGH);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		host.get().setLayoutParams(layoutParams);

		// On platforms without this method the call throws NoSuchMethodError, which is swallowed
		// so setup continues.
		try {
			settings.setMediaPlaybackRequiresUserGesture(false);
		} catch (NoSuchMethodError ignored) {
		}
		
		// The same bridge instance is exposed to page scripts as JSInterface and is later used to
		// start the timeout timer.
		final JSWebViewInterface temp = new JSWebViewInterface(host.context, host.storage, host.properties,
				host.settings, host.ex, host.get(), listener);
		
		host.get().addJavascriptInterface(temp, "JSInterface");

		// Build.VERSION.SDK is the API level as a string; plugins are switched on only at level 7
		// or below.
		if (Integer.valueOf(Build.VERSION.SDK).intValue() <= 7) {
			settings.setPluginState(PluginState.ON);
		}
		settings.setUseWideViewPort(false);
		
		// Without this flag, scroll bars are hidden and a MoveTouchListener built on this task
		// handles touches instead.
		if ("true".equals(host.properties.get("WEBVIEW_SCROLL_ENABLE"))) {
			AdWebHost.getLog().debug("SCROLL ENABLED");
			host.get().setVerticalScrollBarEnabled(true);
			host.get().setHorizontalScrollBarEnabled(true);
			host.get().setScrollContainer(true);
		} else {
			host.get().setVerticalScrollBarEnabled(false);
			host.get().setHorizontalScrollBarEnabled(false);

			host.get().setOnTouchListener(new MoveTouchListener(this));

		}
		
		host.get().setWebChromeClient(new ChromeClient(this));

		host.get().bringToFront();
		host.get().requestFocus(View.FOCUS_DOWN);
		host.get().getSettings().setLayoutAlgorithm(LayoutAlgorithm.NORMAL);
		host.get().setBackgroundColor(Color.BLACK);
		
		String prefix = (String) host.properties.get("AD_UNIT_HTML_PREFIX");
		String postfix = (String) host.properties.get("AD_UNIT_HTML_POSTFIX");
		
		String postfixArb = (String)host.properties.get("AD_UNIT_HTML_POSTFIX");

		String cleanPostfix = null, cleanPrefix = null;

		// Prefix and postfix are used only as a pair, with every backslash stripped, so <a
		// href=\"u\"> becomes <a href="u">.
		if ((prefix != null) && (postfix != null)) {
			cleanPostfix = postfix.replaceAll("\\\\", "");
			cleanPrefix = prefix.replaceAll("\\\\", "");
		}

		String presentatation = host.getContent();

		// Front and back scripts wrap the content only when both are non-null and not blank;
		// otherwise the content is used bare.
		if ((host.getFrontJavascript() != null) && !host.getFrontJavascript().trim().isEmpty()
				&& (host.getBackJavascript() != null)
				&& !host.getBackJavascript().trim().isEmpty()) {

			presentatation = host.getFrontJavascript() + host.getContent()
					+ host.getBackJavascript();
		}
		
		// The wrappers go outside any scripts, giving prefix + front + content + back + postfix.
		if (null != cleanPostfix && null != cleanPrefix) {
			AdWebHost.getLog().debug("htmlBase uses our prefix/postfix html");
			presentatation = cleanPrefix + presentatation + cleanPostfix;
		}
		
		// When not blank, this is parsed with Integer.parseInt, so a non-numeric value throws
		// NumberFormatException out of run.
		String jstimeoutRequest = (String)host.properties.get("JS_REQUEST_TIMEOUT");
				
		if ("true".equals(host.properties.get("IS_VPAID"))){
			String pid = (String)host.properties.get("PID_VALUE");
			String sid = (String)host.properties.get("SID_VALUE");
			
			String urlForVpaid = (String)host.properties.get("URL_URL_FOR_WEBVIEW");
			
			// The pid and sid path is checked before the URL path, ignores the presentation built
			// above and needs both wrappers. With pid 12 and sid 34, the middle script is followed
			// by 12&sid=34 and then the back script.
			if (pid != null && sid != null && cleanPostfix != null && cleanPrefix != null){
								
				String finalContent = cleanPrefix + host.getFrontJavascript() + host.getVariablesScript() +  host.getMiddleJavascript() + pid + "&sid=" + sid + host.getBackJavascript() + cleanPostfix;
					
				host.get().loadDataWithBaseURL(host.getBaseUrl(), finalContent, "text/html",
						"UTF-8", null);
				
				if( jstimeoutRequest != null && !jstimeoutRequest.trim().isEmpty()){
				
					temp.timeoutTimerStart(listener,Integer.parseInt(jstimeoutRequest));
				
				}
				
				int finalContentLength= finalContent.length();
				
				// The content is logged in two halves split at length/2. For length 9 the split
				// index is 4, so the first part is characters 0 to 3 and the second is 4 to 8; an
				// odd length gives the second half the extra character.
				int firstHalfEnd = (finalContentLength/2);
				
				AdWebHost.getLog().debug("htmlBase final content:\n\t " + finalContent.substring(0, firstHalfEnd) );
				AdWebHost.getLog().debug( finalContent 
						.substring(firstHalfEnd,finalContent.length() ) );
					
			} else if(urlForVpaid != null && !urlForVpaid.isEmpty()
					&& (cleanPostfix != null && cleanPrefix != null)){
				
				// Used when pid or sid is missing: the URL middle and URL back scripts surround
				// urlForVpaid.
				String finalContent = cleanPrefix + host.getFrontJavascript() + host.getVariablesScript() +  host.getUrlMiddleJavascript() + urlForVpaid + host.getUrlBackJavascript() + cleanPostfix;
				
				host.get().loadDataWithBaseURL(host.getBaseUrl(), finalContent, "text/html",
						"UTF-8", null);
				
				if( jstimeoutRequest != null && !jstimeoutRequest.trim().isEmpty()){
							
					temp.timeoutTimerStart(listener,Integer.parseInt(jstimeoutRequest));				
				
				}
				
				int finalContentLength= finalContent.length();
				
				int firstHalfEnd = (finalContentLength/2);
				
				AdWebHost.getLog().debug("htmlBase final content:\n\t " + finalContent.substring(0, firstHalfEnd) );
				AdWebHost.getLog().debug( finalContent 
						.substring(firstHalfEnd,finalContent.length() ) );
								
			} else{
				
				// Reached in VPAID mode when neither pid with sid nor a non-empty URL is
				// available, or when a wrapper is missing; no page is loaded.
				listener.apply(new LoadResult(false,null));
				
			}
						
		}else{

			// Outside VPAID mode, the assembled presentation is loaded with or without the
			// wrappers.
			host.get().loadDataWithBaseURL(host.getBaseUrl(), presentatation, "text/html",
					"UTF-8", null);
			
			if( jstimeoutRequest != null && !jstimeoutRequest.trim().isEmpty()){
						
				temp.timeoutTimerStart(listener,Integer.parseInt(jstimeoutRequest));				
			
			}
			
			int finalContentLength= presentatation.length();
			
			int firstHalfEnd = (finalContentLength/2);
			
			AdWebHost.getLog().debug("htmlBase final content:\n\t " + presentatation.substring(0, firstHalfEnd) );
			AdWebHost.getLog().debug( presentatation 
					.substring(firstHalfEnd,presentatation.length() ) );
		}
	}
}
