/*
 * Lifecycle listener for a web ad. onStart handles dismissal: it finishes and clears any OM SDK
 * session, runs the optional ON_DISMISSED_JS script, schedules a blank-page load and sends the
 * close trackers. onStop sizes the held view and the web view to fill their parent.
 */
package com.welrenex;

import java.util.Collection;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.iqzone.adsession.AdSession;

public class DismissListener implements LifecycleListener {

	public final WebAdView owner;

	public final ValueHolder viewHolder;

	@Override
	public void onStart() {
		WebAdView.getLog().debug("onDismissed url render engine");
		if (WebAdView.isOmsdkEnabled(this.owner)) {
			WebAdView.getAdSession(this.owner).finish();

			WebAdView.setAdSession(this.owner, (AdSession) null);
		}

		String javascript = (String) this.owner.getSafeParams().get("ON_DISMISSED_JS");
		if (javascript != null) {
			WebViewScripts.runScript(javascript, WebAdView.getWebView(this.owner));
		}
		// Posted to the main looper with a 1000 ms delay, after the dismiss script has been sent.
		new SafeHandler(Looper.getMainLooper()).postDelayed(new WebViewBlankLoader(this), 1000L);

		ConnectivityChecker connectivityChecker = new ConnectivityChecker(WebAdView.getContext(this.owner));
		// Close URLs go through the viewability tracker's replaceAll before they are sent.
		Collection<String> postViewableEvent = WebAdView.getViewabilityTracker(this.owner).replaceAll(WebAdView.getSettings(this.owner).getCloseUrls());
		// Sends the close trackers, along with the ad's USER_AGENT property.
		BeaconSender.send(connectivityChecker, postViewableEvent, (String) this.owner.getSafeParams().get("USER_AGENT"));
	}

	@Override
	public void onStop() {
		View view = (View) this.viewHolder.get();
		WebAdView.fillParent(view);
		WebView webView = WebAdView.getWebView(this.owner);
		WebAdView.fillParent(webView);
	}

	public DismissListener(WebAdView owner, ValueHolder viewHolder) {
		this.owner = owner;
		this.viewHolder = viewHolder;
	}
}
