/*
 * onStart finishes and clears any OMSDK session, runs the ad's ON_DISMISSED_JS script if one is
 * given, and schedules WebViewCleaner on the main thread one second later. onStop makes the root
 * layout and the web view fill their parents.
 */
package com.welrenex;

import android.os.Handler;
import android.os.Looper;

import com.iab.omid.library.iqzone.adsession.AdSession;

public class InterstitialDismissListener implements LifecycleListener {
	public final MraidAd view;

	public InterstitialDismissListener(final MraidAd view) {
		this.view = view;
	}

	@Override
	public void onStart() {
		//finish ads session in engine
		if (MraidAd.isOmsdkEnabled(view)) {
			MraidAd.getOmidSession(view).finish();
			// Clearing the reference keeps a later call from finishing the same session again.
			MraidAd.setOmidSession(view, (AdSession) null);
		}

		final String script = (String) view.getParams().get("ON_DISMISSED_JS");

		if (script != null) {
			WebViewScripts.runScript(script, MraidAd.getAdWebView(view));
		}

		final Handler h = new SafeHandler(Looper.getMainLooper());
		h.postDelayed(new WebViewCleaner(this), 1000);
	}

	@Override
	public void onStop() {
		WebAdView.fillParent(MraidAd.getRootLayout(view));
		WebAdView.fillParent(MraidAd.getAdWebView(view));
	}
}
